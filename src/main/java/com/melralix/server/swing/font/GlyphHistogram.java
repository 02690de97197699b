package com.melralix.server.swing.font;

public class GlyphHistogram {

    private final GlyphIndexSource glyphSource;

    private final int length;

    public GlyphHistogram(GlyphIndexSource glyphSource, int length) {
        this.glyphSource = glyphSource;
        this.length = length;
    }

    public int[] computeHistogram() {
        boolean guard = GlyphPositions.guardFlag;
        int[] arrResult = new int[length];
        for (int i = glyphSource.getGlyphCount() - 1, perviousIndex = Integer.MAX_VALUE; i >= 0; i--) {
            int index = glyphSource.getCharIndex(i);
            int usedIndex;
            if (index > perviousIndex) {
                usedIndex = perviousIndex;
                mergeBucket(arrResult, index, perviousIndex);
            } else {
                usedIndex = perviousIndex = index;
                if (guard) {
                    mergeBucket(arrResult, index, perviousIndex);
                }
            }
            arrResult[usedIndex]++;
            if (guard) {
                break;
            }
        }
        return arrResult;
    }

    private void mergeBucket(int[] histogram, final int fromIndex, final int toIndex) {

        histogram[toIndex] += histogram[fromIndex];
        histogram[fromIndex] = 0;
    }
}
