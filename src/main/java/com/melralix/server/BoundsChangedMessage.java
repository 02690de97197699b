/*
 * Canvas action carrying a window pointer with its new and previous position and size. On the
 * Mozilla thread it passes all eight values unchanged to the native library, and it finishes after
 * one run.
 */
package com.melralix.server;

import com.melralix.server.pointer.SwingWindowPointer;

/**
 * Tells the engine that a window's visible bounds changed.
 */
public class BoundsChangedMessage extends CanvasAction {
    private final SwingWindowPointer pointer;
    /**
     * Four new values, then four old ones, each set in the order x, y, width, height, as they are
     * passed to the native call.
     */
    private final int x, y, width, height, oldX, oldY, oldWidth, oldHeight;

    public BoundsChangedMessage(MozillaBrowserCanvas canvas, SwingWindowPointer pointer, int x, int y, int width,
                                int height, int oldX, int oldY, int oldWidth, int oldHeight) {
        super(canvas);
        this.pointer = pointer;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.oldX = oldX;
        this.oldY = oldY;
        this.oldWidth = oldWidth;
        this.oldHeight = oldHeight;
    }

    public boolean execute() {
        NativeMozillaLibrary.swingWindowBoundsChanged(pointer, x, y, width, height, oldX, oldY, oldWidth, oldHeight);
        return false;
    }
}
