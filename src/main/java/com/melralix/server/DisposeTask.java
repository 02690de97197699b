package com.melralix.server;

/**
 * Disposes a BrowserFrame.
 */
class DisposeTask implements Runnable
{
    private final BrowserFrame frame;
    
    /**
     * Constructs a new DisposeTask
     * @param window the BrowserFrame to close
     */
    DisposeTask(BrowserFrame window)
    {
        this.frame = window;
    }

    /**
     * Closes the BrowserFrame, disposing its resources.
     */    
    public void run()
    {
        frame.dispose();
    }
}
