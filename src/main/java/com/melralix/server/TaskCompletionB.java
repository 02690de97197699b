package com.melralix.server;

/**
 * Hands the task to MozillaThreads for running.
 */
class TaskCompletionB implements Runnable {

    private final EventTask t;

    /**
     * Initialise the object with the supplied task.
     */
    TaskCompletionB(EventTask t) {
        this.t = t;
    }

    /**
     * Run the task on the event thread with its async flag.
     */
    public void run() {
        MozillaThreads.runOnEventThread(t, EventTask.isAsync(t));
    }
}
