package com.melralix.server.swing;

import java.awt.Cursor;

/**
 * Sets the mouse pointer shape of a window (run on the event thread).
 */
class WindowCursorTask implements Runnable {
    private final SwingWindow window;
    private final int cursorType;

    WindowCursorTask(SwingWindow window, int cursorType) {
        this.window = window;
        this.cursorType = cursorType;
    }

    public void run() {
        window.setCursor(Cursor.getPredefinedCursor(cursorType));
    }
}
