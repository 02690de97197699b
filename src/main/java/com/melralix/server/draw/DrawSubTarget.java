/*
 * Records the draw actions of one clipped group in order and replays them onto a DrawContext
 * later. Calls to draw only append to the list. replay narrows the clip to the region's shape,
 * shifted by the stored translation, and then executes each action in recording order. Nested
 * groups get new sub-targets that share the same font render context. Recording and replay both
 * synchronize on the target, so an action added during a replay waits until the replay ends.
 */
package com.melralix.server.draw;

import com.melralix.server.swing.drawtypes.DrawAction;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.List;

/**
 * Records the actions of a clipped group; replayed through a NodeCommand.
 */
public class DrawSubTarget implements DrawTarget, DrawNode {
    private final FontRenderContext fontRenderContext;
    private final DrawRegion region;
    private final int clipTranslateX;
    private final int clipTranslateY;
    private final List actions = new ArrayList();

    public DrawSubTarget(FontRenderContext fontRenderContext, DrawRegion region, int clipTranslateX, int clipTranslateY) {
        this.fontRenderContext = fontRenderContext;
        this.region = region;
        this.clipTranslateX = clipTranslateX;
        this.clipTranslateY = clipTranslateY;
    }

    public FontRenderContext getFontRenderContext() {
        return fontRenderContext;
    }

    public DrawTarget createTarget(DrawRegion clipRegion, int x, int y) {
        return new DrawSubTarget(fontRenderContext, clipRegion, x, y);
    }

    public synchronized void draw(DrawAction drawAction) {
        actions.add(drawAction);
    }

    public DrawRegion getRegion() {
        return region;
    }

    public synchronized void replay(DrawContext context) {
        Graphics2D graphics = context.getGraphics();
        // A null region or a null clip means no clipping, and the graphics clip is left as it is.
        if (region != null && region.getClip() != null) {
            // graphics.clip intersects with the existing clip and is not undone here;
            // Renderer.drawNode calls replay between its frame's save and restore.
            graphics.clip(AffineTransform.getTranslateInstance(clipTranslateX, clipTranslateY).createTransformedShape(region.getClip()));
        }
        for (int i = 0; i < actions.size(); i++) {
            ((DrawAction) actions.get(i)).execute(context);
        }
    }
}
