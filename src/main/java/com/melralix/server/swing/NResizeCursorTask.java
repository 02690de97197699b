package com.melralix.server.swing;

import java.awt.Cursor;

/**
 * Sets the window's cursor to the AWT north-resize cursor.
 */
class NResizeCursorTask extends WindowCursorTask {
    NResizeCursorTask(SwingWindow window) {
        super(window, Cursor.N_RESIZE_CURSOR);
    }
}
