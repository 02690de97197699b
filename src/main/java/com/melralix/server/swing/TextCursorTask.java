package com.melralix.server.swing;

import java.awt.Cursor;

/**
 * Sets the window's cursor to the AWT text cursor.
 */
class TextCursorTask extends WindowCursorTask {
    TextCursorTask(SwingWindow window) {
        super(window, Cursor.TEXT_CURSOR);
    }
}
