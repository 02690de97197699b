package com.melralix.server;

import com.melralix.server.input.mac.NativeKeyStroke;

class OsxKeyTask implements Runnable {

    private final char c;

    private final int v;

    private final int keyCode;

    private final KeyDispatchTask task;

    private final NativeKeyStroke keyInfo;

    /**
     * Initialise the task with the supplied key data.
     */
    OsxKeyTask(KeyDispatchTask task, char c, int v, int keyCode, NativeKeyStroke keyInfo) {
        this.task = task;
        this.c = c;
        this.v = v;
        this.keyCode = keyCode;
        this.keyInfo = keyInfo;
    }

    /**
     * Inform the native layer of the osx keyevent.
     */
    public void run() {
        NativeMozillaLibrary.dispatchOsxKeyEvent(KeyDispatchTask.getPointer(task),
                                                 c,
                                                 v,
                                                 KeyDispatchTask.getEventType(task),
                                                 keyCode,
                                                 keyInfo.getKind(),
                                                 keyInfo.getModifiers(),
                                                 keyInfo.getText(),
                                                 keyInfo.getAlternateText(),
                                                 keyInfo.isRepeat(),
                                                 keyInfo.getKeyCode());
    }
}
