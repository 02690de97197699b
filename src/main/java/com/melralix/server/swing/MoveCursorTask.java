package com.melralix.server.swing;

import java.awt.Cursor;

/**
 * Sets the window's cursor to the AWT move cursor.
 */
class MoveCursorTask extends WindowCursorTask {
    MoveCursorTask(SwingWindow window) {
        super(window, Cursor.MOVE_CURSOR);
    }
}
