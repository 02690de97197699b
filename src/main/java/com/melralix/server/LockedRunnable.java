package com.melralix.server;

/**
 * Queues a canvas command under the given lock.
 */
class LockedRunnable extends QueuedTask {

    private final CanvasAction task;

    LockedRunnable(Object lock, CanvasAction task) {
        super(lock);
        this.task = task;
    }

    void perform() {
        task.execute();
    }
}
