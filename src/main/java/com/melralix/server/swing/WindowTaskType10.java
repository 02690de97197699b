package com.melralix.server.swing;

import java.awt.Cursor;

class WindowTaskType10 extends WindowCursorTask {
    WindowTaskType10(SwingWindow window) {
        super(window, Cursor.NE_RESIZE_CURSOR);
    }
}
