package com.melralix.server;

import com.melralix.server.print.SwingPrintBundle;

/**
 * Listens for print events that come from a PrintPreviewJob and renders the
 * preview onto a separate MozillaBrowserCanvas.
 */
class PrintPreviewListener implements com.melralix.server.print.PrintPreviewListener
{
    private final MozillaBrowserCanvas canvas;
    private final CanvasHolder holder;

    /**
     * Constructs a new PrintPreviewListener.
     * @param holder the CanvasHolder that contains the MozillaBrowserCanvas to print
     * @param canvas a fresh MozillaBrowserCanvas to render previews on
     */    
    PrintPreviewListener(CanvasHolder holder, MozillaBrowserCanvas canvas)
    {
        this.holder = holder;
        this.canvas = canvas;
    }

    /**
     * Previews the document of the CanvasHolder's owner canvas on the
     * MozillaBrowserCanvas that this holds.
     * @param printBundle the SwingPrintBundle to print with
     */    
    public void print(SwingPrintBundle printBundle)
    {
        NativeMozillaLibrary.printPreview(CanvasHolder.getCanvas(holder).getPointer(), canvas.getPointer(), printBundle);
    }
}
