package com.melralix.server.print;

import com.melralix.server.util.thread.PrintThreadStarter;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import javax.print.attribute.PrintRequestAttributeSet;

/**
 * Has the engine lay out a document in pages for a preview canvas; nothing goes to a printer.
 */
public class PrintPreviewJob {
    private final PageMargins margins;
    private final PrintJobWrapper printJob;
    private final PrintPreviewListener listener;

    public PrintPreviewJob(PageMargins margins, PrinterJob printerJob, PrintRequestAttributeSet attributes,
                           PrintPreviewListener listener) {
        this.margins = margins;
        this.printJob = PrintJobWrapper.createPrintJob(printerJob, attributes);
        this.listener = listener;
    }

    public void start() {
        // The page format comes from the wrapped printer job and the margins.
        PageFormat pageFormat = new PageProvider(printJob, margins).getPageFormat();
        // The handler is empty, so pages are only laid out for the preview.
        final SwingPrintBundle bundle = new SwingPrintBundle(new PrintDrawTarget(), pageFormat, new PagePrintHandler() {
            public void printPage(PageFormat format, PageDocument document) {
                // a preview prints nothing
            }
        });
        // The listener is given to the print thread starter instead of being called on this
        // thread.
        new PrintThreadStarter().start(new Runnable() {
            public void run() {
                listener.print(bundle);
            }
        }, "");
    }
}
