package com.melralix.server;

class CharKeyTask implements Runnable {

    private final char keyChar;

    private final int keyCode;

    private final int modifiers;

    private final KeyDispatchTask task;

    /**
     * Initialise the task with the supplied key data.
     */
    CharKeyTask(KeyDispatchTask task, char keyChar, int keyCode, int modifiers) {
        this.task = task;
        this.keyChar = keyChar;
        this.keyCode = keyCode;
        this.modifiers = modifiers;
    }

    /**
     * Inform the native layer of the charcode key event.
     */
    public void run() {
        NativeMozillaLibrary.dispatchKeyEvent(KeyDispatchTask.getPointer(task),
                                              keyChar,
                                              keyCode,
                                              KeyDispatchTask.getEventType(task),
                                              modifiers);
    }
}
