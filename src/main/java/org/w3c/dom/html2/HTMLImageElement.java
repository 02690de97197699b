package org.w3c.dom.html2;

/** DOM Level 2 HTML: an image (members as the library calls them). */
public interface HTMLImageElement extends HTMLElement {
    /**
     * Per DOM Level 2 HTML, the URI of the image source.
     */
    String getSrc();
}
