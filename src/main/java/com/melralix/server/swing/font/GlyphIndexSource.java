/*
 * Maps the glyphs of a run to the character indexes they came from.
 */
package com.melralix.server.swing.font;

public interface GlyphIndexSource {
    int getGlyphCount();

    int getCharIndex(int glyphIndex);
}
