package com.melralix.server.swing;

import java.awt.Cursor;

/**
 * Uses the northwest-resize cursor; AWT has no two-way cursor.
 */
class NwseResizeCursorTask extends WindowCursorTask {
    NwseResizeCursorTask(SwingWindow window) {
        super(window, Cursor.NW_RESIZE_CURSOR);
    }
}
