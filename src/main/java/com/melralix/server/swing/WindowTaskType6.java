package com.melralix.server.swing;

import java.awt.Cursor;

class WindowTaskType6 extends WindowCursorTask {
    WindowTaskType6(SwingWindow window) {
        super(window, Cursor.W_RESIZE_CURSOR);
    }
}
