package com.melralix.server.swing;

import java.awt.Cursor;

class WindowTaskType13 extends WindowCursorTask {
    WindowTaskType13(SwingWindow window) {
        super(window, Cursor.MOVE_CURSOR);
    }
}
