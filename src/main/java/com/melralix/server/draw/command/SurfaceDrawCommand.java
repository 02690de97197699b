/*
 * Draws the image of an offscreen surface onto the graphics it is handed, translated by the stored
 * offset, and calls the surface's flush straight afterwards, so drawing and releasing happen in
 * one step.
 */
package com.melralix.server.draw.command;

import com.melralix.server.draw.shape.Vector2;
import com.melralix.server.draw.surface.Surface;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

/**
 * Draws an offscreen surface at its offset and frees it.
 */
public class SurfaceDrawCommand extends DrawCommand {
    private final Surface surface;
    private final Vector2 offset;

    public SurfaceDrawCommand(Surface surface, Vector2 offset) {
        this.surface = surface;
        this.offset = offset;
    }

    public void paint(Graphics2D graphics) {
        // The offset is applied as a transform, so fractional offsets are kept rather than
        // rounded.
        graphics.drawImage(surface.getImage(), AffineTransform.getTranslateInstance(offset.getX(), offset.getY()), null);
        surface.flush();
    }
}
