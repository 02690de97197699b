/*
 * Gives every caller the same scratch Graphics2D for text measuring.
 */
package com.melralix.server.swing;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * A scratch graphics for measuring text.
 */
class GraphicsContextProvider {
    /**
     * A 1×1 image is enough because only metrics are read; the instance is created once and not
     * disposed here.
     */
    private static final Graphics2D graphics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();

    static Graphics2D getGraphics() {
        return graphics;
    }
}
