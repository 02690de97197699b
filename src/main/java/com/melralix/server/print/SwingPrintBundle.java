package com.melralix.server.print;

import com.melralix.server.draw.DrawTarget;
import com.melralix.server.util.Preconditions;

import java.awt.print.PageFormat;

/**
 * Holds references to the draw target, PageFormat and the given page printer
 * and delegates calls from the draw-api.
 */
public class SwingPrintBundle

{
    
    private final PrintDrawTarget drawTarget;

    private final PageFormat pageFormat;

    private final PagePrintHandler printer;

    /**
     * Keeps reference to draw target, PageFormat and printer.
     * 
     * @param printDrawTarget
     * @param pageFormat
     * @param printer
     */
    SwingPrintBundle(
                      PrintDrawTarget printDrawTarget,
                      PageFormat pageFormat,
                      PagePrintHandler printer ) {
        Preconditions.requireNonNull( printDrawTarget,
                decodeString( "" ) );
        Preconditions
                .requireNonNull( pageFormat, decodeString( "" ) );
        Preconditions.requireNonNull( printer, decodeString( "" ) );

        this.drawTarget = printDrawTarget;
        this.pageFormat = pageFormat;
        this.printer = printer;
    }

    /**
     * @return draw target for the page.
     */
    public DrawTarget getDrawTarget() {
        return drawTarget;
    }

    /**
     * Signals that the document begins. Does nothing.
     * 
     * @param documentName
     * @param firstPage
     * @param lastPage
     */
    public void beginDocument( String documentName, int firstPage, int lastPage ) {

    }

    /**
     * Commands java printer to render drawn graphics for a page.
     */
    public void printPage() {
        // gets the drawn pages and hands them to the printer.

        PageDocument pageInstructions = drawTarget.getPrintedPages();
        printer.printPage( pageFormat, pageInstructions );

    }

    public void startDrawing() {
        drawTarget.beginPage();
    }

    public void finishDrawing() {
        drawTarget.endPage();
    }

    public double[] getPageMetrics() {
        PageGeometry geometry = PageGeometry.fromPageFormat( pageFormat );
        return geometry.toArray();
    }

    private static String decodeString( String a ) {
        char[] ret = a.toCharArray();
        int retLen = ret.length;
        for ( int i = 0; i < retLen; i++ )
        {
            int index = i;
            char ch = ret[index];
            int key;
            switch ( i % 5 )
            {
            case 0:
                key = 63;
                break;
            case 1:
                key = 55;
                break;
            case 2:
                key = 63;
                break;
            case 3:
                key = 58;
                break;
            default:
                key = 38;
            }

            ret[index] = (char) ( ch ^ key );
        }

        return new String( ret );
    }

}
