/*
 * Runnable that disposes a window's frame and clears its reference.
 */
package com.melralix.server.swing;

import javax.swing.JWindow;

/**
 * Disposes the frame of a detached window.
 */
class RemoveFrameTask implements Runnable {
    private final SwingWindow window;

    RemoveFrameTask(SwingWindow window) {
        this.window = window;
    }

    public void run() {
        JWindow frame = SwingWindow.getFrameOf(window);
        // With no frame the task does nothing, so running it twice is harmless.
        if (frame != null) {
            frame.dispose();
            // Cleared after dispose so the same frame isn't disposed again.
            SwingWindow.setFrameOf(window, null);
        }
    }
}
