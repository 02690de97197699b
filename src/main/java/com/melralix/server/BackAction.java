package com.melralix.server;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ActionListener that handles the "Back" button press.
 */
class BackAction implements ActionListener
{
    private final MozillaBrowserCanvas canvas;
    
    /**
     * Constructs a new BackAction.
     * @param canvas the MozillaBrowserCanvas to go backwards for
     */    
    BackAction(MozillaBrowserCanvas canvas)
    {
        this.canvas = canvas;        
    }

    /**
     * Handles the event firing.
     */
    public void actionPerformed(ActionEvent e)
    {
        canvas.goBack();
    }
}
