package com.melralix.server.util;

import java.awt.Graphics;
import java.awt.Graphics2D;

/**
 * Graphics helpers.
 */
public class GraphicsUtil {
    public static Graphics2D toGraphics2D(Graphics graphics) {
        return (Graphics2D) graphics;
    }

    /**
     * A copy of the graphics that can be changed without changing the original.
     */
    public static Graphics2D copy(Graphics2D graphics) {
        return (Graphics2D) graphics.create();
    }

    public static Graphics2D copyGraphics(Graphics2D graphics) {
        return copy(graphics);
    }

    public static Graphics2D wrapGraphics(Graphics2D graphics) {
        return copy(graphics);
    }
}
