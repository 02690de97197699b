package com.melralix.server.swing;

import java.awt.Cursor;

class WindowTaskType1 extends WindowCursorTask {
    WindowTaskType1(SwingWindow window) {
        super(window, Cursor.WAIT_CURSOR);
    }
}
