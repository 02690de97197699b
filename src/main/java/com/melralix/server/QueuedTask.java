package com.melralix.server;

/**
 * A task waiting in the {@link TaskQueue}: the Mozilla thread executes it while it is busy,
 * otherwise the waiter releases it and it runs at once.
 */
abstract class QueuedTask {

    /** the lock the waiter holds */
    final Object lock;

    private volatile boolean done = false;

    QueuedTask(Object lock) {
        this.lock = lock;
    }

    /**
     * The work of the task.
     */
    abstract void perform();

    /**
     * Runs the work once and marks the task done.
     */
    void execute() {
        if (!done) {
            perform();
            done = true;
        }
    }

    /**
     * Called by the waiter when the Mozilla thread is no longer busy.
     */
    void release() {
        execute();
    }

    boolean isDone() {
        return done;
    }
}
