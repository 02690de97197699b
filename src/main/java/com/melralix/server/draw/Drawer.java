package com.melralix.server.draw;

/**
 * Decides whether text of the given raster cell height is anti-aliased.
 */
public interface Drawer {
    boolean onDraw(double rasterCellHeight);
}
