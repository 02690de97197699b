/*
 * Anything that can hand over a laid-out GlyphVector.
 */
package com.melralix.server.swing.font;

import java.awt.font.GlyphVector;

public interface GlyphSource {
    GlyphVector getGlyphVector();
}
