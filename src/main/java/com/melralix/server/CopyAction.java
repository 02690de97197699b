package com.melralix.server;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ActionListener that handles the "Copy" menu item.
 */
class CopyAction implements ActionListener
{
    private final MozillaBrowserCanvas canvas;
    
    /**
     * Constructs a new CopyAction.
     * @param canvas the MozillaBrowserCanvas to copy from 
     */    
    CopyAction(MozillaBrowserCanvas canvas)
    {
        this.canvas = canvas;        
    }

    /**
     * Handles the event firing.
     */
    public void actionPerformed(ActionEvent e)
    {
        canvas.copy();
    }
}
