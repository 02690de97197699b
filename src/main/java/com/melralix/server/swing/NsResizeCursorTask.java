package com.melralix.server.swing;

import java.awt.Cursor;

/**
 * Uses the north-resize cursor; AWT has no two-way cursor.
 */
class NsResizeCursorTask extends WindowCursorTask {
    NsResizeCursorTask(SwingWindow window) {
        super(window, Cursor.N_RESIZE_CURSOR);
    }
}
