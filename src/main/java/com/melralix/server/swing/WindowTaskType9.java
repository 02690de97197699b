package com.melralix.server.swing;

import java.awt.Cursor;

class WindowTaskType9 extends WindowCursorTask {
    WindowTaskType9(SwingWindow window) {
        super(window, Cursor.SE_RESIZE_CURSOR);
    }
}
