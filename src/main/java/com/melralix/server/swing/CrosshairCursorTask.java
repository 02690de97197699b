package com.melralix.server.swing;

import java.awt.Cursor;

/**
 * Sets the window's cursor to the AWT crosshair cursor.
 */
class CrosshairCursorTask extends WindowCursorTask {
    CrosshairCursorTask(SwingWindow window) {
        super(window, Cursor.CROSSHAIR_CURSOR);
    }
}
