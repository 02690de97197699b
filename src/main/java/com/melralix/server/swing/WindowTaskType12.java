package com.melralix.server.swing;

import java.awt.Cursor;

class WindowTaskType12 extends WindowCursorTask {
    WindowTaskType12(SwingWindow window) {
        super(window, Cursor.CROSSHAIR_CURSOR);
    }
}
