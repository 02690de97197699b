package com.melralix.server;

/**
 * Invalidates the MozillaBrowserCanvas.
 */
class RepaintTask implements Runnable
{
    /**
     * Creates a new RepaintTask.
     */
    RepaintTask(MozillaBrowserCanvas canvas)
    {
        this.canvas = canvas;
    }

    private final MozillaBrowserCanvas canvas;

    /**
     * Calls invalidate() on the MozillaBrowserCanvas.
     */    
    public void run()
    {
        canvas.invalidate();
    }
}
