package com.melralix.server.swing;

import java.awt.Cursor;

class WindowTaskType29 extends WindowCursorTask {
    WindowTaskType29(SwingWindow window) {
        super(window, Cursor.MOVE_CURSOR);
    }
}
