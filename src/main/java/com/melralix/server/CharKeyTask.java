package com.melralix.server;

class CharKeyTask implements Runnable {

    private final char c;

    private final int v;

    private final int keyCode;

    private final KeyDispatchTask task;

    /**
     * Initialise the task with the supplied key data.
     */
    CharKeyTask(KeyDispatchTask task, char c, int v, int keyCode) {
        this.task = task;
        this.c = c;
        this.v = v;
        this.keyCode = keyCode;
    }

    /**
     * Inform the native layer of the charcode key event.
     */
    public void run() {
        NativeMozillaLibrary.dispatchKeyEvent(KeyDispatchTask.getPointer(task),
                                              c,
                                              v,
                                              KeyDispatchTask.getEventType(task),
                                              keyCode);
    }
}
