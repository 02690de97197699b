/*
 * Carries a click request for a native window to the browser canvas: post hands the message to the
 * canvas's task submission, and execute later passes the stored window pointer and coordinates to
 * the native library.
 */
package com.melralix.server;

import com.melralix.server.pointer.SwingWindowPointer;

/**
 * Asks the engine to click at a point of a window.
 */
public class MouseDispatchMessage extends CanvasAction {
    private final SwingWindowPointer pointer;
    private final int x;
    private final int y;

    public MouseDispatchMessage(MozillaBrowserCanvas canvas, SwingWindowPointer pointer, int x, int y) {
        super(canvas);
        this.pointer = pointer;
        this.x = x;
        this.y = y;
    }

    public void post() {
        canvas.submitTask(this);
    }

    public boolean execute() {
        NativeMozillaLibrary.swingWindowMouseAt(pointer, x, y);
        return false;
    }
}
