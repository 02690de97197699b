package com.melralix.server.swing;

import java.awt.Cursor;

class WindowTaskType8 extends WindowCursorTask {
    WindowTaskType8(SwingWindow window) {
        super(window, Cursor.NW_RESIZE_CURSOR);
    }
}
