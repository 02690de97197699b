package com.melralix.server.swing;

import java.awt.Cursor;

/**
 * Sets the window's cursor to the AWT southwest-resize cursor.
 */
class SwResizeCursorTask extends WindowCursorTask {
    SwResizeCursorTask(SwingWindow window) {
        super(window, Cursor.SW_RESIZE_CURSOR);
    }
}
