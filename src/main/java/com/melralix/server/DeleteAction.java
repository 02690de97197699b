package com.melralix.server;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ActionListener that handles the "Delete" menu item.
 */
class DeleteAction implements ActionListener
{
    private final MozillaBrowserCanvas canvas;
    
    /**
     * Constructs a new DeleteAction.
     * @param canvas the MozillaBrowserCanvas to delete from 
     */
    DeleteAction(MozillaBrowserCanvas canvas)
    {
        this.canvas = canvas;        
    }

    /**
     * Handles the event firing.
     */
    public void actionPerformed(ActionEvent e)
    {
        canvas.sendKeyPressToElement(46, 46);
    }
}
