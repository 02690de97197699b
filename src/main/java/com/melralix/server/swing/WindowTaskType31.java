package com.melralix.server.swing;

import java.awt.Cursor;

class WindowTaskType31 extends WindowCursorTask {
    WindowTaskType31(SwingWindow window) {
        super(window, Cursor.NW_RESIZE_CURSOR);
    }
}
