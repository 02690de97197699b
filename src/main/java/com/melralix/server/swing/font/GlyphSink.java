/*
 * Receives a position for each glyph, addressed by its visual index.
 */
package com.melralix.server.swing.font;

public interface GlyphSink {
    void place(int visualIndex, double position);
}
