package com.melralix.server;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends the "Find in Page" request to the MozillaBrowserCanvas.
 */
class FindInPageAction implements ActionListener
{
    private final MozillaBrowserCanvas canvas;

    /**
     * Constructs a new FindInPageAction.
     * @param canvas the MozillaBrowserCanvas to perform find actions on
     */
    FindInPageAction(MozillaBrowserCanvas canvas)
    {
        this.canvas = canvas;
    }

    /**
     * Passes the action event through to the canvas.
     */
    public void actionPerformed(ActionEvent e)
    {
        canvas.findInPage(MozillaBrowserCanvas.getFindTextField(canvas).getText(), MozillaBrowserCanvas.getFindCaseBox(canvas).isSelected(), MozillaBrowserCanvas.getFindWholeWordBox(canvas).isSelected(), MozillaBrowserCanvas.getFindWrapBox(canvas).isSelected());
    }
}
