package com.melralix.server.swing;

import java.awt.Cursor;

/**
 * Sets the window's cursor to the AWT default cursor.
 */
class StandardCursorTask extends WindowCursorTask {
    StandardCursorTask(SwingWindow window) {
        super(window, Cursor.DEFAULT_CURSOR);
    }
}
