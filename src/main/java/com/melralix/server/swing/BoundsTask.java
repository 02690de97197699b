package com.melralix.server.swing;

import java.awt.Rectangle;

/**
 * Repaints an area of a window on the event thread.
 */
class BoundsTask implements Runnable {
    private final SwingWindow window;
    private final Rectangle bounds;

    BoundsTask(SwingWindow window, Rectangle bounds) {
        this.window = window;
        this.bounds = bounds;
    }

    public void run() {
        SwingWindow.repaintRectOf(window, bounds);
    }
}
