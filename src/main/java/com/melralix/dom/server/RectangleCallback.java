package com.melralix.dom.server;

import java.awt.geom.Rectangle2D;

/**
 * Runs on the Mozilla thread: puts the bounding box of an element into the holder.
 */
final class RectangleCallback implements Runnable {

    private final Element element;
    private final Rectangle2D[] holder;

    RectangleCallback( Element element, Rectangle2D[] holder ) {
        this.element = element;
        this.holder = holder;
    }

    public void run() {
        holder[0] = Element.boundingRectOf( element );
    }
}
