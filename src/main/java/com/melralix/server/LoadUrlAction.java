package com.melralix.server;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ActionListener that loads the URL held by the selected NodeMenuItem.
 */
class LoadUrlAction implements ActionListener
{
    private final MozillaBrowserCanvas canvas;

    /**
     * Constructs a new LoadUrlAction
     * @param canvas the MozillaBrowserCanvas to go to URLs for 
     */    
    LoadUrlAction(MozillaBrowserCanvas canvas)
    {
        this.canvas = canvas;        
    }

    /**
     * Handles the event firing.
     */
    public void actionPerformed(ActionEvent e)
    {
        if(e.getSource() instanceof NodeMenuItem) {
            NodeMenuItem item = (NodeMenuItem)e.getSource();
            String urlString = item.getItemLabel();
            
            if(urlString != null) {                
                canvas.loadURL(urlString);
            }
        }
    }
}
