package com.melralix.server.swing;

import java.awt.Cursor;

/**
 * Sets the window's cursor to the AWT wait cursor.
 */
class WaitCursorTask extends WindowCursorTask {
    WaitCursorTask(SwingWindow window) {
        super(window, Cursor.WAIT_CURSOR);
    }
}
