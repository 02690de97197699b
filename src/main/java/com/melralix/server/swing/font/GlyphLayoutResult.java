/*
 * Pairs a glyph vector with the advance of the whole run, kept as a separate value.
 */
package com.melralix.server.swing.font;

import java.awt.font.GlyphVector;

/**
 * Placed glyphs and the advance of the whole run.
 */
public class GlyphLayoutResult implements GlyphSource {
    private final GlyphVector glyphVector;
    private final double advance;

    public GlyphLayoutResult(GlyphVector glyphVector, double advance) {
        this.glyphVector = glyphVector;
        this.advance = advance;
    }

    public GlyphVector getGlyphVector() {
        return glyphVector;
    }

    /**
     * The width the run takes up, which the next run starts from.
     */
    public double getAdvance() {
        return advance;
    }
}
