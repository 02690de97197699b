package com.melralix.server;

import com.melralix.server.input.mac.NativeKeyStroke;

class OsxKeyTask implements Runnable {

    private final char c;

    private final int keyCode;

    private final int modifiers;

    private final KeyDispatchTask task;

    private final NativeKeyStroke keyInfo;

    /**
     * Initialise the task with the supplied key data.
     */
    OsxKeyTask(KeyDispatchTask task, char c, int keyCode, int modifiers, NativeKeyStroke keyInfo) {
        this.task = task;
        this.c = c;
        this.keyCode = keyCode;
        this.modifiers = modifiers;
        this.keyInfo = keyInfo;
    }

    /**
     * Inform the native layer of the osx keyevent.
     */
    public void run() {
        NativeMozillaLibrary.dispatchOsxKeyEvent(KeyDispatchTask.getPointer(task),
                                                 c,
                                                 keyCode,
                                                 KeyDispatchTask.getEventType(task),
                                                 modifiers,
                                                 keyInfo.getKind(),
                                                 keyInfo.getModifiers(),
                                                 keyInfo.getText(),
                                                 keyInfo.getAlternateText(),
                                                 keyInfo.isRepeat(),
                                                 keyInfo.getKeyCode());
    }
}
