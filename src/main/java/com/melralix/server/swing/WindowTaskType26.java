package com.melralix.server.swing;

import java.awt.Cursor;

class WindowTaskType26 extends WindowCursorTask {
    WindowTaskType26(SwingWindow window) {
        super(window, Cursor.N_RESIZE_CURSOR);
    }
}
