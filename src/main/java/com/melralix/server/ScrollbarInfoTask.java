package com.melralix.server;

/**
 * Queries the MozillaBrowserCanvas's scrollbar information.
 */
class ScrollbarInfoTask implements Runnable
{
    private final int[][] scrollbarCache;
    private final MozillaBrowserCanvas canvas;
    
    /**
     * Constructs a new ScrollbarInfoTask.
     * @param canvas the MozillaBrowserCanvas to query
     * @param scrollbarCache the holder whose first slot receives the result
     */
    ScrollbarInfoTask(MozillaBrowserCanvas canvas, int[][] scrollbarCache)
    {
        this.canvas = canvas;
        this.scrollbarCache = scrollbarCache;
    }

    /**
     * Stores the scrollbar information reported by Mozilla in the holder.
     */    
    public void run()
    {
        scrollbarCache[0] = NativeMozillaLibrary.browserGetScrollbarInfo(canvas.getPointer());
    }
}
