package com.melralix.server.dom.interfaces;

/**
 * A box on the page in CSS pixels (nsIDOMClientRect).
 */
public interface ClientRect {
    float getLeft();

    float getTop();

    float getWidth();

    float getHeight();
}
