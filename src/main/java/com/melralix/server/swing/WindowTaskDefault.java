package com.melralix.server.swing;

import java.awt.Cursor;

class WindowTaskDefault extends WindowCursorTask {
    WindowTaskDefault(SwingWindow window) {
        super(window, Cursor.DEFAULT_CURSOR);
    }
}
