package org.w3c.dom.html2;

/** DOM Level 2 HTML: a link (members as the library calls them). */
public interface HTMLAnchorElement extends HTMLElement {
    /**
     * Per DOM Level 2 HTML, the absolute URI of the linked resource.
     */
    String getHref();
}
