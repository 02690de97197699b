package com.melralix.server;

/**
 * Wraps hideTip in a Runnable so the call can be queued to another thread.
 */
final class HideTipTask implements Runnable {

    private final MozillaBrowserCanvas canvas;

    /**
     * Initialise the task with the supplied canvas.
     */
    HideTipTask(MozillaBrowserCanvas canvas) {
        this.canvas = canvas;
    }

    /**
     * Hide the tip of the canvas.
     */
    public void run() {
        canvas.hideTip();
    }
}
