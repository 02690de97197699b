package org.w3c.dom.html2;

import org.w3c.dom.Element;

/** DOM Level 2 HTML: the base of the HTML elements. */
public interface HTMLElement extends Element {
}
