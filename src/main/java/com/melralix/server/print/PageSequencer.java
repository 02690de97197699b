/*
 * Keeps the draw target and page handler, then combines them with each page format into a new
 * SwingPrintBundle.
 */
package com.melralix.server.print;

import java.awt.print.PageFormat;

/**
 * Makes the bundle the engine draws the pages into.
 */
class PageSequencer {
    private final PrintDrawTarget drawTarget;
    private final PagePrintHandler handler;

    public PageSequencer(PrintDrawTarget drawTarget, PagePrintHandler handler) {
        this.drawTarget = drawTarget;
        this.handler = handler;
    }

    /**
     * Every call returns a fresh bundle; the same target and handler are shared by all bundles
     * this sequencer makes.
     */
    public SwingPrintBundle createBundle(PageFormat pageFormat) {
        return new SwingPrintBundle(drawTarget, pageFormat, handler);
    }
}
