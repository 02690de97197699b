package com.melralix.server.swing.drawtypes;

import com.melralix.server.draw.DrawContext;
import java.awt.Graphics2D;

/**
 * A draw action that paints straight onto the context's graphics.
 */
public abstract class AbstractDrawType extends DrawAction {
    protected abstract void paint(Graphics2D graphics);

    public void draw(DrawContext context) {
        paint(context.getGraphics());
    }
}
