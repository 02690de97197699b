package com.melralix.server.swing.drawtypes;

import com.melralix.server.draw.DrawContext;

/**
 * One drawing operation handed by the engine to a DrawTarget, replayed later on a DrawContext.
 */
public abstract class DrawAction {
    public static boolean traceFlag;

    public abstract void draw(DrawContext context);

    public void execute(DrawContext context) {
        draw(context);
    }
}
