package org.w3c.dom.html2;

/** DOM Level 2 HTML (the type only: the library calls none of its members). */
public interface HTMLParamElement extends HTMLElement {
}
