package com.melralix.server.print;

import com.melralix.server.util.Preconditions;

import java.awt.print.PageFormat;
import java.awt.print.PrinterException;

/**
 * Given a page format and a list of commands to execute, produces a runnable
 * that will actually run the printer job.
 */
class PrintTask implements Runnable

{
    private final PageFormat pageFormat;

    private final PageDocument source;

    private final PrintJobWrapper printerJob;

    public PrintTask(
                      PageFormat pageFormat,
                      PageDocument source,
                      PrintJobWrapper printerJob ) {
        Preconditions.requireNonNull( pageFormat,
                decodeString( "" ) );
        Preconditions.requireNonNull( source, decodeString( "" ) );
        Preconditions.requireNonNull( printerJob,
                decodeString( "" ) );
        this.pageFormat = pageFormat;
        this.source = source;
        this.printerJob = printerJob;
    }

    public void run() {
        DrawPrintable printable = new DrawPrintable( source );
        printerJob.setPrintable( printable, pageFormat );

        try
        {
            printerJob.print();
        }
        catch ( PrinterException e )
        {
            throw new RuntimeException( e );
        }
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
                key = 34;
                break;
            case 1:
                key = 24;
                break;
            case 2:
                key = 34;
                break;
            case 3:
                key = 115;
                break;
            default:
                key = 60;
            }

            ret[index] = (char) ( ch ^ key );
        }

        return new String( ret );
    }

}
