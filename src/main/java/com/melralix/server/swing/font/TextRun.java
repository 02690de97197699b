package com.melralix.server.swing.font;

import com.melralix.server.util.Preconditions;

public class TextRun {

    private final int[] glyphs;

    private final int[] advances;

    private final int[] offsets;

    public TextRun(int[] glyphs, int[] advances, int[] offsets) {
        Preconditions.requireNonNull(glyphs, decode(""));
        Preconditions.requireNonNull(advances, decode(""));
        this.glyphs = glyphs;
        this.advances = advances;
        this.offsets = offsets;
    }

    public int[] getGlyphs() {
        return glyphs;
    }

    public int[] getAdvances() {
        return advances;
    }

    public int[] getOffsets() {
        return offsets;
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
                key = 83;
                break;
            case 1:
                key = 108;
                break;
            case 2:
                key = 72;
                break;
            case 3:
                key = 111;
                break;
            default:
                key = 3;
                break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

}
