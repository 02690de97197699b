package com.melralix.server;

import com.melralix.server.swing.SwingWindow;

import javax.swing.SwingUtilities;

/**
 * Posts a FocusNextTask for a SwingWindow to the Swing thread.
 */
final class WindowInvokeTask implements Runnable
{
    private final SwingWindow window;

    /**
     * Creates a new WindowInvokeTask.
     * @param window the SwingWindow to close
     */
    WindowInvokeTask(SwingWindow window)
    {
        this.window = window;
    }

    /**
     * Signals a FocusNextTask to be executed on the Swing thread, but does not actually
     * execute in the current thread itself.
     */    
    public void run()
    {
        SwingUtilities.invokeLater(new FocusNextTask(this));
    }

    static SwingWindow getWindow(WindowInvokeTask task)
    {
        return task.window;
    }
}
