/*
 * Starts a print in one step: the page format comes from the print job and margins, a new bundle
 * is built around it, and the listener has the engine draw into it.
 */
package com.melralix.server.print;

/**
 * Has the engine print the document into a new bundle.
 */
class PrintAction {
    private final PageProvider pageProvider;
    private final PageSequencer sequencer;
    private final PrintListener listener;

    public PrintAction(PageProvider pageProvider, PageSequencer sequencer, PrintListener listener) {
        this.pageProvider = pageProvider;
        this.sequencer = sequencer;
        this.listener = listener;
    }

    public void execute() {
        // The format must exist before the bundle, since the bundle is created with it.
        listener.print(sequencer.createBundle(pageProvider.getPageFormat()));
    }
}
