package com.melralix.server.swing;

import java.awt.Cursor;

class WindowTaskType33 extends WindowCursorTask {
    WindowTaskType33(SwingWindow window) {
        super(window, Cursor.E_RESIZE_CURSOR);
    }
}
