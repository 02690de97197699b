package com.melralix.server;

import com.melralix.server.input.x11.KeyStroke;

class XlibKeyTask implements Runnable {

    private final char c;

    private final int v;

    private final int keyCode;

    private final KeyDispatchTask task;

    private final KeyStroke keyInfo;

    /**
     * Initialise the task with the supplied key data.
     */
    XlibKeyTask(KeyDispatchTask task, char c, int v, int keyCode, KeyStroke keyInfo) {
        this.task = task;
        this.c = c;
        this.v = v;
        this.keyCode = keyCode;
        this.keyInfo = keyInfo;
    }

    /**
     * Inform the native layer of the xlib keyevent.
     */
    public void run() {
        NativeMozillaLibrary.dispatchXlibKeyEvent(KeyDispatchTask.getPointer(task),
                                                  c,
                                                  v,
                                                  KeyDispatchTask.getEventType(task),
                                                  keyCode,
                                                  keyInfo.getType(),
                                                  keyInfo.getModifiers(),
                                                  keyInfo.getKey());
    }
}
