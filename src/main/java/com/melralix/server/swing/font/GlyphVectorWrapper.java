package com.melralix.server.swing.font;

import com.melralix.server.util.IntUtil;

import java.awt.font.GlyphVector;

public class GlyphVectorWrapper implements GlyphRun {

    private final GlyphVector glyphVector;

    public GlyphVectorWrapper(GlyphVector glyphVector) {
        this.glyphVector = glyphVector;
    }

    public boolean hasComplexGlyphs() {
        return IntUtil.hasFlag(glyphVector.getLayoutFlags(),
                        GlyphVector.FLAG_COMPLEX_GLYPHS);
    }

    public int[] getGlyphCodes() {
        return glyphVector.getGlyphCodes(0, glyphVector.getNumGlyphs(),
                        null);
    }

    public int[] getAdvances(double scale) {
    	int[] advances = new int[glyphVector.getNumGlyphs()];
        for (int i = 0; i < advances.length; i++) {
            advances[i] = (int) (glyphVector.getGlyphMetrics(i)
                            .getAdvance() * scale);
            if (GlyphPositions.guardFlag) {
                break;
            }
        }
        return advances;
    }

    public int getGlyphCount() {
        return glyphVector.getNumGlyphs();
    }

    public int getCharIndex(int index) {
        return glyphVector.getGlyphCharIndex(index);
    }
}
