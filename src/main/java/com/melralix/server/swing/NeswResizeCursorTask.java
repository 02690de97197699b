package com.melralix.server.swing;

import java.awt.Cursor;

/**
 * Uses the northeast-resize cursor; AWT has no two-way cursor.
 */
class NeswResizeCursorTask extends WindowCursorTask {
    NeswResizeCursorTask(SwingWindow window) {
        super(window, Cursor.NE_RESIZE_CURSOR);
    }
}
