package com.melralix.server;

import com.melralix.server.swing.SwingWindow;

import java.awt.Component;

import javax.swing.SwingUtilities;

/**
 * Holds a swing window and swaps components shown on a MozillaBrowserCanvas.
 */
class WindowHolder
{
    private volatile SwingWindow window;
    private final MozillaBrowserCanvas canvas;

    /**
     * Constructs a new WindowHolder for the given canvas.
     */
    private WindowHolder(MozillaBrowserCanvas canvas)
    {
        this.canvas = canvas;
    }
   
    /**
     * Sets the window that showWindow() puts back on the canvas.
     */
    public void setWindow(SwingWindow window)
    {
        this.window = window;
    }
    
    /**
     * Replaces the canvas contents with the passed component on the Swing thread.
     * @param component the Component to add
     */
    public void addComponent(Component component)
    {
        SwingUtilities.invokeLater(new AddComponentTask(this, component));
    }
    
    /**
     * Puts the held window back on the canvas.
     */
    public void showWindow()
    {
        addComponent((Component)window);
    }

    WindowHolder(MozillaBrowserCanvas canvas, CanvasAccess access)
    {
        this(canvas);
    }

    static MozillaBrowserCanvas getCanvas(WindowHolder holder)
    {
        return holder.canvas;
    }
}
