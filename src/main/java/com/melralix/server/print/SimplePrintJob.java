/*
 * Prints through a plain PrinterJob: dialog and print go straight to it, and the page format is
 * the job's default page with the canvas margins applied.
 */
package com.melralix.server.print;

import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

/**
 * A print job without a print request attribute set: the canvas' margins make its page format.
 */
class SimplePrintJob extends PrintJobWrapper {
    public SimplePrintJob(PrinterJob printerJob) {
        super(printerJob);
    }

    public boolean showPrintDialog() {
        // printDialog returns false when the user cancels the dialog.
        return getPrinterJob().printDialog();
    }

    public void print() throws PrinterException {
        getPrinterJob().print();
    }

    public PageFormat createPageFormat(PageMargins pageMargins) {
        PrinterJob printerJob = getPrinterJob();
        PageFormat pageFormat = printerJob.defaultPage();
        // getPaper returns a copy, so the margins are applied to it and then set back.
        Paper paper = pageFormat.getPaper();
        pageMargins.applyTo(paper);
        pageFormat.setPaper(paper);
        // validatePage may adjust the format to what the printer supports, so callers get the
        // adjusted copy.
        return printerJob.validatePage(pageFormat);
    }
}
