package com.melralix.server.print;

import java.awt.print.PageFormat;

/**
 * Makes the task that prints drawn pages on a print job.
 */
class PrintJobAdapter {
    private final PrintJobWrapper printJob;

    public PrintJobAdapter(PrintJobWrapper printJob) {
        this.printJob = printJob;
    }

    public PrintTask createPrintTask(PageFormat pageFormat, PageDocument document) {
        return new PrintTask(pageFormat, document, printJob);
    }
}
