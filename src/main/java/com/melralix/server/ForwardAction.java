package com.melralix.server;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ActionListener that handles the "Forward" button press.
 */
class ForwardAction implements ActionListener
{
    private final MozillaBrowserCanvas canvas;

    /**
     * Constructs a new ForwardAction.
     * @param canvas the MozillaBrowserCanvas to go forwards for
     */    
    ForwardAction(MozillaBrowserCanvas canvas)
    {
        this.canvas = canvas;
    }

    /**
     * Handles the event firing.
     */
    public void actionPerformed(ActionEvent e)
    {
        canvas.goForward();
    }
}
