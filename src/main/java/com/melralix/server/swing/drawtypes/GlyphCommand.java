package com.melralix.server.swing.drawtypes;

import com.melralix.server.MozillaBrowserCanvas;
import com.melralix.server.swing.font.GlyphSource;
import com.melralix.server.util.GraphicsUtil;
import com.melralix.server.util.ToStringBuilder;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

public class GlyphCommand
    extends DrawCommand
{
    private final String text;
    private final GlyphSource glyphs;
    private final AffineTransform transform;
    private final double x;
    private final double y;

    public GlyphCommand(
        String text,
        GlyphSource glyphs,
        AffineTransform transform,
        double x,
        double y) {
        this.text = text;
        this.glyphs = glyphs;
        this.transform = transform;
        this.x = x;
        this.y = y;
    }

    protected void paint(Graphics2D g) {
        boolean trace = DrawAction.traceFlag;
        Graphics2D graphics = GraphicsUtil.copyGraphics(g);
        graphics.transform(this.transform);
        graphics.drawGlyphVector(this.glyphs.getGlyphVector(), (float) this.x, (float) this.y);
        graphics.dispose();

        if (MozillaBrowserCanvas.dialogOpenCount != 0) {
            DrawAction.traceFlag = !trace;
        }
    }

    public String toString() {
        return new ToStringBuilder(this).append(this.x, "").append(
            this.y,
            "").append((Object) this.text).build();
    }
}
