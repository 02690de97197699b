package com.melralix.server.swing;

import java.awt.Cursor;

class WindowTaskType32 extends WindowCursorTask {
    WindowTaskType32(SwingWindow window) {
        super(window, Cursor.N_RESIZE_CURSOR);
    }
}
