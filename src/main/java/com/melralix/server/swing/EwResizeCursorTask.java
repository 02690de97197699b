package com.melralix.server.swing;

import java.awt.Cursor;

/**
 * Uses the east-resize cursor; AWT has no two-way cursor.
 */
class EwResizeCursorTask extends WindowCursorTask {
    EwResizeCursorTask(SwingWindow window) {
        super(window, Cursor.E_RESIZE_CURSOR);
    }
}
