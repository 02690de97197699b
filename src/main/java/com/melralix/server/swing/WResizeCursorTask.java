package com.melralix.server.swing;

import java.awt.Cursor;

/**
 * Sets the window's cursor to the AWT west-resize cursor.
 */
class WResizeCursorTask extends WindowCursorTask {
    WResizeCursorTask(SwingWindow window) {
        super(window, Cursor.W_RESIZE_CURSOR);
    }
}
