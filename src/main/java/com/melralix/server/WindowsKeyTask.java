package com.melralix.server;

import com.melralix.server.input.keys.NativeKeyEvent;

class WindowsKeyTask implements Runnable {

    private final char c;

    private final int v;

    private final int keyCode;

    private final KeyDispatchTask task;

    private final NativeKeyEvent keyInfo;

    /**
     * Initialise the task with the supplied key data.
     */
    WindowsKeyTask(KeyDispatchTask task, char c, int v, int keyCode, NativeKeyEvent keyInfo) {
        this.task = task;
        this.c = c;
        this.v = v;
        this.keyCode = keyCode;
        this.keyInfo = keyInfo;
    }

    /**
     * Inform the native layer of the win32 keyevent.
     */
    public void run() {
        NativeMozillaLibrary.dispatchWindowsKeyEvent(KeyDispatchTask.getPointer(task),
                                                     c,
                                                     v,
                                                     KeyDispatchTask.getEventType(task),
                                                     keyCode,
                                                     keyInfo.getType(),
                                                     keyInfo.getCode(),
                                                     keyInfo.getFlags());
    }
}
