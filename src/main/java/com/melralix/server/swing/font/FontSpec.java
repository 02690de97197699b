package com.melralix.server.swing.font;

/**
 * The style (java.awt.Font style bits) and point size the engine asks a font for.
 */
public class FontSpec {
    private final int style;
    private final float size;

    public FontSpec(int style, float size) {
        this.style = style;
        this.size = size;
    }

    public int getStyle() {
        return style;
    }

    public float getSize() {
        return size;
    }
}
