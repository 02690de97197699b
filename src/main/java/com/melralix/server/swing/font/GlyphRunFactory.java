/*
 * Presents a glyph run in logical order: for right-to-left runs a view mirrors codes, advances and
 * character lookups; other runs pass through untouched.
 */
package com.melralix.server.swing.font;

import com.melralix.server.util.ArrayUtil;

/**
 * Gives a glyph run in logical order: a right-to-left layout lists its glyphs visually, so its
 * view is reversed.
 */
public class GlyphRunFactory {
    public static GlyphRun create(GlyphRun run, boolean rightToLeft) {
        // Left-to-right runs come back as the same object, with no wrapper.
        return rightToLeft ? new ReversedRun(run) : run;
    }

    private static class ReversedRun implements GlyphRun {
        private final GlyphRun run;

        ReversedRun(GlyphRun run) {
            this.run = run;
        }

        public boolean hasComplexGlyphs() {
            return run.hasComplexGlyphs();
        }

        /**
         * Example: codes [10, 20, 30] come back as [30, 20, 10].
         */
        public int[] getGlyphCodes() {
            int[] codes = run.getGlyphCodes();
            ArrayUtil.reverse(codes);
            return codes;
        }

        /**
         * Reversed in the same way as the codes, so each advance stays paired with its glyph.
         */
        public int[] getAdvances(double scale) {
            int[] advances = run.getAdvances(scale);
            ArrayUtil.reverse(advances);
            return advances;
        }

        public int getGlyphCount() {
            return run.getGlyphCount();
        }

        /**
         * Example: with 3 glyphs, index 0 maps to 3 − 1 − 0 = 2 of the wrapped run.
         */
        public int getCharIndex(int glyphIndex) {
            return run.getCharIndex(ArrayUtil.mirrorIndex(glyphIndex, getGlyphCount()));
        }
    }
}
