package com.melralix.server.swing;

import java.awt.Cursor;

class WindowTaskType2 extends WindowCursorTask {
    WindowTaskType2(SwingWindow window) {
        super(window, Cursor.TEXT_CURSOR);
    }
}
