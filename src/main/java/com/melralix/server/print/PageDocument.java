package com.melralix.server.print;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawn pages of a document.
 */
class PageDocument {
    private final List pages;

    PageDocument(List pages) {
        this.pages = new ArrayList(pages);
    }

    /**
     * The page at the index, or null past the last page.
     */
    public DrawCommandList getPage(int index) {
        return index >= 0 && index < pages.size() ? (DrawCommandList) pages.get(index) : null;
    }
}
