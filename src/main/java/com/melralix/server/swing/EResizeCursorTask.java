package com.melralix.server.swing;

import java.awt.Cursor;

/**
 * Sets the window's cursor to the AWT east-resize cursor.
 */
class EResizeCursorTask extends WindowCursorTask {
    EResizeCursorTask(SwingWindow window) {
        super(window, Cursor.E_RESIZE_CURSOR);
    }
}
