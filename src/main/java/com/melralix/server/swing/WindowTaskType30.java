package com.melralix.server.swing;

import java.awt.Cursor;

class WindowTaskType30 extends WindowCursorTask {
    WindowTaskType30(SwingWindow window) {
        super(window, Cursor.NE_RESIZE_CURSOR);
    }
}
