package com.melralix.server;

/**
 * Position and text are fixed at construction, so the call can run later on another thread with
 * those values.
 */
final class ShowTipTask implements Runnable {

    private final MozillaBrowserCanvas canvas;

    private final int x;

    private final int y;

    private final String text;

    /**
     * Initialise the task with the supplied canvas, position, and text.
     */
    ShowTipTask(MozillaBrowserCanvas canvas, int x, int y, String text) {
        this.canvas = canvas;
        this.x = x;
        this.y = y;
        this.text = text;
    }

    /**
     * Pass the position and text to the canvas.
     */
    public void run() {
        canvas.showTip(x, y, text);
    }
}
