package com.melralix.server.swing;

import java.awt.Cursor;

class WindowTaskType11 extends WindowCursorTask {
    WindowTaskType11(SwingWindow window) {
        super(window, Cursor.SW_RESIZE_CURSOR);
    }
}
