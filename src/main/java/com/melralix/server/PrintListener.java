package com.melralix.server;

import com.melralix.server.print.SwingPrintBundle;

/**
 * Handles document-print events from the MozillaBrowserCanvas.
 */
class PrintListener implements com.melralix.server.print.PrintListener
{
    private final MozillaBrowserCanvas canvas;

    /**
     * Constructs a new PrintListener.
     * @param canvas the MozillaBrowserCanvas to listen for print events on
     */
    PrintListener(MozillaBrowserCanvas canvas)
    {
        this.canvas = canvas;
    }

    /**
     * Prints the document that the MozillaBrowserCanvas has loaded.
     * @param printBundle the SwingPrintBundle to print with
     */    
    public void print(SwingPrintBundle printBundle)
    {
        NativeMozillaLibrary.print(canvas.getPointer(), printBundle);
    }
}
