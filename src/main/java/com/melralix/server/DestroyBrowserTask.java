package com.melralix.server;

/**
 * Runnable that destroys a MozillaBrowserCanvas's browser (the canvas's destroy task; CreateBrowserTask creates it).
 */
class DestroyBrowserTask implements Runnable
{
    private final MozillaBrowserCanvas canvas;

    /**
     * Constructs a new DestroyBrowserTask.
     * @param canvas the MozillaBrowserCanvas whose browser is destroyed
     */
    DestroyBrowserTask(MozillaBrowserCanvas canvas)
    {
        this.canvas = canvas;
    }

    /**
     * Destroys the MozillaBrowserCanvas's browser on the current thread.
     */    
    public void run()
    {
        // Only the canvas is held; the work is done by the static destroyBrowserFor, so the task
        // can be queued and run later.
        MozillaBrowserCanvas.destroyBrowserFor(canvas);    
    }

}
