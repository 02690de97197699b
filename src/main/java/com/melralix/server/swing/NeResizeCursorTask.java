package com.melralix.server.swing;

import java.awt.Cursor;

/**
 * Sets the window's cursor to the AWT northeast-resize cursor.
 */
class NeResizeCursorTask extends WindowCursorTask {
    NeResizeCursorTask(SwingWindow window) {
        super(window, Cursor.NE_RESIZE_CURSOR);
    }
}
