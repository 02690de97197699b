package com.melralix.server.swing;

import java.awt.Cursor;

/**
 * Sets the window's cursor to the AWT northwest-resize cursor.
 */
class NwResizeCursorTask extends WindowCursorTask {
    NwResizeCursorTask(SwingWindow window) {
        super(window, Cursor.NW_RESIZE_CURSOR);
    }
}
