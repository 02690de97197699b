/*
 * The operations a draw action can perform on Java2D: read the current graphics and paint source,
 * draw images, nested nodes and filled paths, shift the origin, and dispose of the graphics.
 */
package com.melralix.server.draw;

import com.melralix.server.draw.gradient.DrawStyleSource;
import com.melralix.server.draw.shape.Vector2;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * Replays draw actions onto Java2D graphics.
 */
public interface DrawContext {
    Graphics2D getGraphics();

    DrawStyleSource getStyleSource();

    void drawImage(BufferedImage image, Vector2 position);

    void drawNode(DrawNode node, Vector2 offset);

    void offset(double x, int y);

    void draw(PathShape shape);

    void release();
}
