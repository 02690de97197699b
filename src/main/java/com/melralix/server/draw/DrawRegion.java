package com.melralix.server.draw;

import java.awt.Shape;

/**
 * The clip of a group and whether its surface needs an alpha channel.
 */
public class DrawRegion {
    private final Shape clip;
    private final boolean transparent;

    public DrawRegion(Shape clip, boolean transparent) {
        this.clip = clip;
        this.transparent = transparent;
    }

    public Shape getClip() {
        return clip;
    }

    public boolean isTransparent() {
        return transparent;
    }
}
