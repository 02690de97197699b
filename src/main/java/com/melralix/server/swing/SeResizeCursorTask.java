package com.melralix.server.swing;

import java.awt.Cursor;

/**
 * Sets the window's cursor to the AWT southeast-resize cursor.
 */
class SeResizeCursorTask extends WindowCursorTask {
    SeResizeCursorTask(SwingWindow window) {
        super(window, Cursor.SE_RESIZE_CURSOR);
    }
}
