package com.melralix.server.swing;

import java.awt.Cursor;

class WindowTaskType7 extends WindowCursorTask {
    WindowTaskType7(SwingWindow window) {
        super(window, Cursor.E_RESIZE_CURSOR);
    }
}
