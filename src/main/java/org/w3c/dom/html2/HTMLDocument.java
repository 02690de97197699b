package org.w3c.dom.html2;

import org.w3c.dom.Document;

/** DOM Level 2 HTML: an HTML document (members as the library calls them). */
public interface HTMLDocument extends Document {
    HTMLElement getBody();
}
