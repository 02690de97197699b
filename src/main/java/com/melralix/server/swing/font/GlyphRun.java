package com.melralix.server.swing.font;

/**
 * The glyphs of a laid out text run.
 */
public interface GlyphRun extends GlyphIndexSource {
    boolean hasComplexGlyphs();

    int[] getGlyphCodes();

    int[] getAdvances(double scale);
}
