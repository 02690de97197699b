package com.melralix.server;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ActionListener that handles the "Cut" menu item.
 */
class CutAction implements ActionListener
{
    private final MozillaBrowserCanvas canvas;
    
    /**
     * Constructs a new CutAction.
     * @param canvas the MozillaBrowserCanvas to cut from 
     */    
    CutAction(MozillaBrowserCanvas canvas)
    {
        this.canvas = canvas;        
    }

    /**
     * Handles the event firing.
     */
    public void actionPerformed(ActionEvent e)
    {
        canvas.cut();
    }
}
