package com.melralix.server.draw;

/**
 * A recorded group of draw actions with the region it is clipped to.
 */
public interface DrawNode {
    DrawRegion getRegion();

    void replay(DrawContext context);
}
