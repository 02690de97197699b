package com.melralix.server.print;

import java.awt.print.PageFormat;

/**
 * Receives the pages the engine has drawn.
 */
interface PagePrintHandler {
    void printPage(PageFormat pageFormat, PageDocument document);
}
