package com.melralix.server;

/**
 * The smallest size a themed widget can be drawn at, and whether the page may make it larger.
 */
public class WidgetMinimumSize {
    private final int width;
    private final int height;
    private final boolean overridable;

    public WidgetMinimumSize(int width, int height, boolean overridable) {
        this.width = width;
        this.height = height;
        this.overridable = overridable;
    }
}
