package com.melralix.server.swing;

import java.awt.Cursor;

class WindowTaskType0 extends WindowCursorTask {
    WindowTaskType0(SwingWindow window) {
        super(window, Cursor.DEFAULT_CURSOR);
    }
}
