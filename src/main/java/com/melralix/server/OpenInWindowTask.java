package com.melralix.server;

/**
 * Passes a request to open a URL in a separate window to Mozilla's native method.
 */
class OpenInWindowTask implements Runnable
{
    private final byte[] urlBytes;
    private final byte[] nameBytes;
    private final MozillaBrowserCanvas canvas;
    
    /**
     * Creates a new OpenInWindowTask.
     * @param canvas the browser canvas to open from (ie, the invoker)
     * @param urlBytes the URL to load, as an encoded byte array
     * @param nameBytes the window name to use, as an encoded byte array
     */
    OpenInWindowTask(MozillaBrowserCanvas canvas, byte[] urlBytes, byte[] nameBytes)
    {
        this.canvas = canvas;
        this.urlBytes = urlBytes;
        this.nameBytes = nameBytes;
    }

    /**
     * Invokes the native method to perform the opening.
     */
    public void run()
    {
        NativeMozillaLibrary.openInWindow(canvas.getPointer(), urlBytes, nameBytes, null);
    }
}
