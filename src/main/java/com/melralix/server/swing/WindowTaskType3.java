package com.melralix.server.swing;

import java.awt.Cursor;

class WindowTaskType3 extends WindowCursorTask {
    WindowTaskType3(SwingWindow window) {
        super(window, Cursor.HAND_CURSOR);
    }
}
