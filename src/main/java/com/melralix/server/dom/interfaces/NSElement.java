package com.melralix.server.dom.interfaces;

import com.melralix.server.dom.interfaces.ClientRect;

/**
 * The engine's extension of an element (nsIDOMNSElement): its box on the page.
 */
public interface NSElement {
    ClientRect getBoundingClientRect();
}
