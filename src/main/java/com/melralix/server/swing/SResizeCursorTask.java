package com.melralix.server.swing;

import java.awt.Cursor;

/**
 * Sets the window's cursor to the AWT south-resize cursor.
 */
class SResizeCursorTask extends WindowCursorTask {
    SResizeCursorTask(SwingWindow window) {
        super(window, Cursor.S_RESIZE_CURSOR);
    }
}
