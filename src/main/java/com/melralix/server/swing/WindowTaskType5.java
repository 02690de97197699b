package com.melralix.server.swing;

import java.awt.Cursor;

class WindowTaskType5 extends WindowCursorTask {
    WindowTaskType5(SwingWindow window) {
        super(window, Cursor.S_RESIZE_CURSOR);
    }
}
