package com.melralix.server;

/**
 * Runs finalization and then the garbage collector.
 */
class GarbageCollectTask implements Runnable
{
    /**
     * Constructs a new GarbageCollectTask.
     */
    GarbageCollectTask(MozillaBrowserCanvas canvas)
    {
        this.canvas = canvas;   
    }

    private final MozillaBrowserCanvas canvas;

    /**
     * Runs System.runFinalization() followed by System.gc().
     */    
    public void run()
    {
        System.runFinalization();
        System.gc();
    }

}
