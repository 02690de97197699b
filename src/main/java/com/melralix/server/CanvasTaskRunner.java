package com.melralix.server;

/**
 * Runs a canvas task on the task queue thread.
 */
final class CanvasTaskRunner implements Runnable {

    private final CanvasTask task;

    CanvasTaskRunner(CanvasTask task) {
        this.task = task;
    }

    public void run() {
        task.runInline();
    }
}
