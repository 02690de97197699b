package com.melralix.server.swing;

import java.awt.Cursor;

class WindowTaskType4 extends WindowCursorTask {
    WindowTaskType4(SwingWindow window) {
        super(window, Cursor.N_RESIZE_CURSOR);
    }
}
