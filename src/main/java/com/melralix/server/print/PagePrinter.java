package com.melralix.server.print;

import com.melralix.server.util.thread.PrintJobRunner;

import java.awt.print.PageFormat;

/**
 * Given a pre-existing {@link PrintJobAdapter}, produces a {@link PrintTask}
 * and submits it to the provided executor.
 * 
 */
class PagePrinter implements PagePrintHandler
{
    // ////////////////////////////////////////////////////////////////////////
    // Members
    // ////////////////////////////////////////////////////////////////////////

    /**
     * Produces objects that will actually place a job for printing.
     * 
     * @see #printPage(PageFormat, PageDocument)
     */
    private final PrintJobAdapter factory;

    /**
     * Executor for submitting print requests to.
     * 
     * @see #printPage(PageFormat, PageDocument)
     */
    private final PrintJobRunner executor;

    // ////////////////////////////////////////////////////////////////////////
    // Init
    // ////////////////////////////////////////////////////////////////////////

    /**
     * Create a page printer that will delegate to the provided factory and push
     * objects from that factory to the given executor for processing.
     * 
     * @param factory
     *            helper that builds {@link PrintTask} instances.
     * @param executor
     *            processes created jobs.
     */
    public PagePrinter(PrintJobAdapter factory, PrintJobRunner executor) {
        this.factory = factory;
        this.executor = executor;
    }

    // ////////////////////////////////////////////////////////////////////////
    // Public
    // ////////////////////////////////////////////////////////////////////////

    /**
     * Pushes newly created print jobs to the configured executor.
     * 
     * @param pageFormat
     *            describes the page dimensions for the job.
     * @param commands
     *            which define what will render.
     * 
     * @see com.melralix.server.print.PagePrintHandler#printPage(java.awt.print.PageFormat,
     *      PageDocument)
     */
    @Override
    public void printPage(PageFormat pageFormat, PageDocument commands) {
        PrintTask task = factory.createPrintTask(pageFormat, commands);
        executor.start(task, decodeString(""));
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
                key = 73;
                break;
            case 1:
                key = 97;
                break;
            case 2:
                key = 58;
                break;
            case 3:
                key = 118;
                break;
            default:
                key = 14;
            }

            ret[index] = (char) ( ch ^ key );
        }

        return new String( ret );
    }

}
