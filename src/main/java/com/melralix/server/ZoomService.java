package com.melralix.server;

import com.melralix.swing.IZoomService;

import javax.swing.SwingUtilities;

/**
 * Allows Mozilla zoom level settings to be controlled.
 */
class ZoomService implements IZoomService
{
    private final MozillaBrowserCanvas canvas;
    
    /**
     * Constructs a new ZoomService.
     * @param canvas the MozillaBrowserCanvas to use zoom levels with
     */
    ZoomService(MozillaBrowserCanvas canvas)
    {
        this.canvas = canvas;
    }
    
    /**
     * Sets the zoom level.
     * @param factor the zoom factor to apply;
     */
    public void setFullZoom(double factor)
    {
        NativeMozillaLibrary.setFullZoom(canvas.getPointer(), factor);
    }
    
    /**
     * Gets the zoom level.
     * @return the zoom factor that is being used
     */
    public double getFullZoom()
    {
        return NativeMozillaLibrary.getFullZoom(canvas.getPointer(), canvas.getTreeLock(), SwingUtilities.isEventDispatchThread());
    }

}
