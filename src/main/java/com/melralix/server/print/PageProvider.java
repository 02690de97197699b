package com.melralix.server.print;

import java.awt.print.PageFormat;

/**
 * The page format of a print job with the canvas' margins.
 */
class PageProvider {
    private final PrintJobWrapper printJob;
    private final PageMargins margins;

    public PageProvider(PrintJobWrapper printJob, PageMargins margins) {
        this.printJob = printJob;
        this.margins = margins;
    }

    public PageFormat getPageFormat() {
        return printJob.createPageFormat(margins);
    }
}
