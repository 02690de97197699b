package com.melralix.server;

public class BlockingValue {

    /**
     * Specifies the poll interval in milliseconds. */
    protected final int POLL_INTERVAL = 20;

    protected Object value = null;

    protected boolean empty = true;

    public BlockingValue() {
    }

    /**
     * Set the current value of this object.
     */
    public synchronized void set(Object value) {
        if (empty) {
            this.value = value;
            empty = false;
            notify();
        }
    }

    /**
     * Get the value when it becomes available.
     */
    public synchronized Object get() {
        while (empty) {
            try {
                wait(POLL_INTERVAL);
            } catch (InterruptedException e) {
                if (NativeMozillaLibrary.modeFlag != 0) {
                    break;
                }
            }
        }
        return value;
    }

    /**
     * Returns true if no value has been set yet.
     */
    public boolean isEmpty() {
        return empty;
    }
}
