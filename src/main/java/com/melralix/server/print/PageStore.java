/*
 * Collects drawn pages under the object's lock, so adds and snapshots from different threads don't
 * interleave.
 */
package com.melralix.server.print;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the pages drawn so far.
 */
class PageStore {
    private final List pages = new ArrayList();

    public synchronized void addPage(DrawCommandList page) {
        pages.add(page);
    }

    /**
     * PageDocument copies the list in its constructor, so later addPage calls don't change a
     * returned document.
     */
    public synchronized PageDocument getDocument() {
        return new PageDocument(pages);
    }
}
