package com.melralix.server;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ActionListener that handles the "Reload" button press.
 */
class ReloadAction implements ActionListener
{
    private final MozillaBrowserCanvas canvas;

    /**
     * Constructs a new ReloadAction.
     * @param canvas the MozillaBrowserCanvas to reload
     */    
    ReloadAction(MozillaBrowserCanvas canvas)
    {
        this.canvas = canvas;
    }

    /**
     * Handles the event firing.
     */
    public void actionPerformed(ActionEvent e)
    {
        canvas.reload(0);
    }
}
