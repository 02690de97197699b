package com.melralix.server.swing;

import java.awt.Cursor;

/**
 * Sets the window's cursor to MOVE, since AWT has no all-scroll cursor.
 */
class AllScrollCursorTask extends WindowCursorTask {
    AllScrollCursorTask(SwingWindow window) {
        super(window, Cursor.MOVE_CURSOR);
    }
}
