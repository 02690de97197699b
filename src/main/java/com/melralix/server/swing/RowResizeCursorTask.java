package com.melralix.server.swing;

import java.awt.Cursor;

/**
 * Sets the window's cursor to the AWT north-resize cursor.
 */
class RowResizeCursorTask extends WindowCursorTask {
    RowResizeCursorTask(SwingWindow window) {
        super(window, Cursor.N_RESIZE_CURSOR);
    }
}
