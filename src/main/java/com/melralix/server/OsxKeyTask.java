package com.melralix.server;

import com.melralix.server.input.mac.NativeKeyStroke;

class OsxKeyTask implements Runnable {

    private final char c;

    private final int keyCode;

    private final int modifiers;

    private final KeyEventTask2 task;

    private final NativeKeyStroke keyInfo;

    /**
     * Initialise the task with the supplied key data.
     */
    OsxKeyTask(KeyEventTask2 task, char c, int keyCode, int modifiers, NativeKeyStroke keyInfo) {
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
        NativeMozillaLibrary.dispatchOsxKeyEvent(KeyEventTask2.getPointer(task),
                                                 c,
                                                 keyCode,
                                                 KeyEventTask2.getKeyCode(task),
                                                 modifiers,
                                                 keyInfo.getKind(),
                                                 keyInfo.getModifiers(),
                                                 keyInfo.getText(),
                                                 keyInfo.getAlternateText(),
                                                 keyInfo.isRepeat(),
                                                 keyInfo.getKeyCode());
    }
}
