package com.melralix.server;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

/**
 * Handles resize events by re-applying the canvas size.
 */
class ResizeListener implements ComponentListener
{
    private final MozillaBrowserCanvas canvas;

    /**
     * Constructs a new ResizeListener.
     * @param canvas the MozillaBrowserCanvas to listen for resize events on
     */
    ResizeListener(MozillaBrowserCanvas canvas)
    {
        this.canvas = canvas;   
    }

    /**
     * Called when the component is hidden. Not implemented.
     */    
    public void componentHidden(ComponentEvent e)
    {
    }

    /**
     * Called when the component is moved. Not implemented.
     */    
    public void componentMoved(ComponentEvent e)
    {
    }

    /**
     * Called when the component is resized. Sets the canvas to its current width and height.
     */    
    public void componentResized(ComponentEvent e)
    {
        canvas.setSize(canvas.getWidth(), canvas.getHeight());
    }

    /**
     * Called when the component is shown. Not implemented.
     */    
    public void componentShown(ComponentEvent e)
    {
    }
}
