package com.melralix.server.swing;

import java.awt.Cursor;

class WindowTaskType25 extends WindowCursorTask {
    WindowTaskType25(SwingWindow window) {
        super(window, Cursor.E_RESIZE_CURSOR);
    }
}
