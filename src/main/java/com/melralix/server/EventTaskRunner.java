package com.melralix.server;

/**
 * Hands the task to MozillaThreads for running.
 */
class EventTaskRunner implements Runnable {

    private final EventTask task;

    /**
     * Initialise the object with the supplied task.
     */
    EventTaskRunner(EventTask task) {
        this.task = task;
    }

    /**
     * Run the task on the event thread with its async flag.
     */
    public void run() {
        // The async flag is read when run executes, not when the runner is built.
        MozillaThreads.runOnEventThread(task, EventTask.isAsync(task));
    }
}
