package com.melralix.server;

import com.melralix.server.input.keys.NativeKeyEvent;

class WindowsKeyTask implements Runnable {

    private final char c;

    private final int keyCode;

    private final int modifiers;

    private final KeyDispatchTask task;

    private final NativeKeyEvent keyInfo;

    /**
     * Initialise the task with the supplied key data.
     */
    WindowsKeyTask(KeyDispatchTask task, char c, int keyCode, int modifiers, NativeKeyEvent keyInfo) {
        this.task = task;
        this.c = c;
        this.keyCode = keyCode;
        this.modifiers = modifiers;
        this.keyInfo = keyInfo;
    }

    /**
     * Inform the native layer of the win32 keyevent.
     */
    public void run() {
        NativeMozillaLibrary.dispatchWindowsKeyEvent(KeyDispatchTask.getPointer(task),
                                                     c,
                                                     keyCode,
                                                     KeyDispatchTask.getEventType(task),
                                                     modifiers,
                                                     keyInfo.getType(),
                                                     keyInfo.getCode(),
                                                     keyInfo.getFlags());
    }
}
