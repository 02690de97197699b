package com.melralix.server;

import java.awt.Component;

/**
 * Adds a component to a MozillaBrowserCanvas
 */
class AddComponentTask implements Runnable
{
    private final Component component;
    private final WindowHolder holder;

    /**
     * Constructs a new AddComponentTask.
     * @param holder the WindowHolder that holds the MozillaBrowserCanvas to add to
     * @param component the Swing component to place on the browser canvas
     */
    AddComponentTask(WindowHolder holder, Component component)
    {
        this.holder = holder;
        this.component = component;
    }

    /**
     * Replaces the contents of the held browser canvas with the component.
     * Existing contents are removed.
     */    
    public void run()
    {
        MozillaBrowserCanvas canvas = WindowHolder.getCanvas(holder);
        canvas.removeAll();
        WindowHolder.getCanvas(holder).add(component);
        WindowHolder.getCanvas(holder).repaint();
    }
}
