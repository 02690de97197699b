package com.melralix.server.print;

/**
 * Has the engine lay out and draw a document into a print bundle.
 */
public interface PrintListener {
    void print(SwingPrintBundle printBundle);
}
