package com.melralix.server.swing;

import java.awt.Cursor;

/**
 * Sets the window's cursor to the AWT hand cursor.
 */
class HandCursorTask extends WindowCursorTask {
    HandCursorTask(SwingWindow window) {
        super(window, Cursor.HAND_CURSOR);
    }
}
