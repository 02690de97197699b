package com.melralix.server;

import com.melralix.server.input.x11.KeyStroke;

class XlibKeyTask implements Runnable {

    private final char c;

    private final int keyCode;

    private final int modifiers;

    private final KeyDispatchTask task;

    private final KeyStroke keyInfo;

    /**
     * Initialise the task with the supplied key data.
     */
    XlibKeyTask(KeyDispatchTask task, char c, int keyCode, int modifiers, KeyStroke keyInfo) {
        this.task = task;
        this.c = c;
        this.keyCode = keyCode;
        this.modifiers = modifiers;
        this.keyInfo = keyInfo;
    }

    /**
     * Inform the native layer of the xlib keyevent.
     */
    public void run() {
        NativeMozillaLibrary.dispatchXlibKeyEvent(KeyDispatchTask.getPointer(task),
                                                  c,
                                                  keyCode,
                                                  KeyDispatchTask.getEventType(task),
                                                  modifiers,
                                                  keyInfo.getType(),
                                                  keyInfo.getModifiers(),
                                                  keyInfo.getKey());
    }
}
