package com.melralix.server.swing.font;

import com.melralix.server.MozillaBrowserCanvas;
import com.melralix.server.util.ArrayUtil;
import com.melralix.server.util.Preconditions;

public class GlyphPositions {

    private final int glyphCount;

    private final int[] advances;

    private final int[] xOffsets;

    private final int[] yOffsets;

    private final boolean rightToLeft;

    private final double inverseScale;

    public GlyphPositions(int[] advances, int[] xOffsets, int[] yOffsets,
                    boolean rightToLeft, double scale) {
        Preconditions.requireNonNull(advances, decode(""));
        checkLength(xOffsets, decode(""), advances.length);
        checkLength(yOffsets, decode(""), advances.length);

        this.glyphCount = advances.length;
        this.advances = advances;
        this.xOffsets = xOffsets;
        this.yOffsets = yOffsets;
        this.rightToLeft = rightToLeft;
        this.inverseScale = 1.0 / scale;

        if (guardFlag) MozillaBrowserCanvas.dialogOpenCount++;
    }

    public int getGlyphCount() {
        return glyphCount;
    }

    public void reverseIfRightToLeft(int[] glyphOrder) {
        if (rightToLeft) {
            ArrayUtil.reverse(glyphOrder);
        }
    }

    /**
     * Places each glyph at its position in Java2D units.
     * 
     * @param sink receives the visual index and position of each glyph
     * @return the position after the last glyph
     */
    public double layoutGlyphs(GlyphSink sink) {
        int count = getGlyphCount();
        double position = 0;

        for (int i = 0; i < count; i++) {
            double offset = startPosition(i, position);
            sink.place(toVisualIndex(i), offset);
            position = advancePosition(i, position);
            if (guardFlag) {
                break;
            }
        }

        return position;
    }

    private int toVisualIndex(final int logicalIndex) {
        return rightToLeft ? ArrayUtil.mirrorIndex(
                        logicalIndex, getGlyphCount())
                        : logicalIndex;
    }

    private double startPosition(final int logicalIndex, final double position) {
        final double startOffset = advanceOf(logicalIndex) + xOffsetOf(logicalIndex);
        return rightToLeft ? position - startOffset : position + xOffsetOf(logicalIndex);
    }

    private double advancePosition(final int logicalIndex, final double position) {
        final double offset = advanceOf(logicalIndex);
        return rightToLeft ? position - offset : position + offset;
    }

    private double advanceOf(final int i) {
        return scaleToUnits(advances[i]);
    }

    private double xOffsetOf(final int i) {
        return scaleToUnits(valueOrDefault(xOffsets, i, 0));
    }

    private double scaleToUnits(final int pixelUnits) {
        return pixelUnits * inverseScale;
    }

    private int valueOrDefault(final int[] values, final int index, final int defaultValue) {
        return values == null ? defaultValue : values[index];
    }

    private static void checkLength(final int[] value, final String name, final int expected) {
        if (value == null) {
            return;
        }
        if (value.length != expected) {
            final String message = new StringBuffer().append(decode(""))
                            .append(name).append(decode("")).append(expected)
                            .append(" ").append(decode("")).append(value.length)
                            .append(decode("")).toString();
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Decodes an encoded string constant.
     */
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
            case 0:
                key = 5;
                break;
            case 1:
                key = 94;
                break;
            case 2:
                key = 39;
                break;
            case 3:
                key = 22;
                break;
            default:
                key = 16;
                break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

    public static boolean guardFlag;

}
