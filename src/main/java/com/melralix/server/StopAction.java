package com.melralix.server;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ActionListener that handles the "Stop" button press.
 */
class StopAction implements ActionListener
{
    private final MozillaBrowserCanvas canvas;

    /**
     * Constructs a new StopAction.
     * @param canvas the MozillaBrowserCanvas to stop loading
     */
    StopAction(MozillaBrowserCanvas canvas)
    {
        this.canvas = canvas;
    }

    /**
     * Handles the event firing.
     */
    public void actionPerformed(ActionEvent e)
    {
        canvas.stopLoad();
    }
}
