package com.melralix.server;

/**
 * Runnable that initializes a MozillaBrowserCanvas.
 */
class BrowserInitTask implements Runnable
{
    private final MozillaBrowserCanvas canvas;

    /**
     * Constructs a new BrowserInitTask.
     * @param b the MozillaBrowserCanvas to initialize
     */
    BrowserInitTask(MozillaBrowserCanvas b)
    {
        this.canvas = b;
    }

    /**
     * Runs the MozillaBrowserCanvas's initialization on the current thread.
     */    
    public void run()
    {
        MozillaBrowserCanvas.destroyBrowserFor(canvas);    
    }

}
