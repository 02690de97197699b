package com.melralix.server.swing;

import com.melralix.server.swing.font.GlyphSink;
import java.awt.font.GlyphVector;
import java.awt.geom.Point2D;

/**
 * Places the glyphs of a glyph vector where the engine's layout puts them.
 */
class GlyphVectorSink implements GlyphSink {
    private final GlyphVector glyphVector;

    GlyphVectorSink(SwingGfxFont font, GlyphVector glyphVector) {
        this.glyphVector = glyphVector;
    }

    /**
     * Positions lie along the baseline, so y is always 0; visualIndex must be a valid glyph index
     * of the vector.
     */
    public void place(int visualIndex, double position) {
        glyphVector.setGlyphPosition(visualIndex, new Point2D.Double(position, 0));
    }
}
