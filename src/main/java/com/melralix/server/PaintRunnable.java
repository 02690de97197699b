/*
 * Defers a paint of a native window's area as a QueuedTask tied to the given lock object; when the
 * task runs, perform passes the rectangle's x, y, width and height with the graphics to
 * SwingPaintTask.paintNow.
 */
package com.melralix.server;

import com.melralix.server.pointer.SwingWindowPointer;

import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Queues a paint of a native window under the tree lock.
 */
class PaintRunnable extends QueuedTask {

    private final SwingWindowPointer pointer;

    private final Rectangle bounds;

    private final Graphics graphics;

    PaintRunnable(SwingWindowPointer pointer, Rectangle bounds, Graphics graphics, Object token) {
        super(token);
        this.pointer = pointer;
        this.bounds = bounds;
        this.graphics = graphics;
    }

    void perform() {
        SwingPaintTask.paintNow(pointer, bounds.x, bounds.y, bounds.width, bounds.height, graphics);
    }
}
