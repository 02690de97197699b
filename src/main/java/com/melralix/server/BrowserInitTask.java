package com.melralix.server;

/**
 * Runnable that destroys a MozillaBrowserCanvas's browser (the canvas's destroy task; CreateBrowserTask creates it).
 */
class BrowserInitTask implements Runnable
{
    private final MozillaBrowserCanvas canvas;

    /**
     * Constructs a new BrowserInitTask.
     * @param b the MozillaBrowserCanvas whose browser is destroyed
     */
    BrowserInitTask(MozillaBrowserCanvas b)
    {
        this.canvas = b;
    }

    /**
     * Destroys the MozillaBrowserCanvas's browser on the current thread.
     */    
    public void run()
    {
        MozillaBrowserCanvas.destroyBrowserFor(canvas);    
    }

}
