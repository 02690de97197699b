package com.melralix.server;

class FocusNextTask implements Runnable {

    private final WindowInvokeTask task;

    /**
     * Initialise the task with the supplied window task.
     */
    FocusNextTask(WindowInvokeTask task) {
        this.task = task;
    }

    /**
     * Move the focus on from the window of the task.
     */
    public void run() {
        // The window and its canvas are looked up when run executes, not when the task is made.
        WindowInvokeTask.getWindow(task).getCanvas().focusNext();
    }
}
