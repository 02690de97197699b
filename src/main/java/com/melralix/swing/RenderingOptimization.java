/*
 * A plain mutable holder of rendering settings with no validation: each setter stores its argument
 * as given. Defaults are anti-aliasing on, text anti-aliasing in auto mode and a threshold of 12.
 */
package com.melralix.swing;

/**
 * Rendering quality settings of a canvas (IMozillaBrowserCanvas.setRenderingOptimizations).
 */
public class RenderingOptimization
{
    /**
     * The named codes for textAntiAliasing; setTextAntiAliasing stores any int without checking it
     * against them.
     */
    public static final int TEXT_ANTIALIAS_OFF = 0;
    public static final int TEXT_ANTIALIAS_AUTO = 1;
    public static final int TEXT_ANTIALIAS_ON = 2;

    private boolean antiAliasing = true;
    private int textAntiAliasing = TEXT_ANTIALIAS_AUTO;
    /**
     * Stored and returned unchanged; no range is enforced, so zero or negative values pass
     * through.
     */
    private int antiAliasTextAutoThreshold = 12;

    public RenderingOptimization() {
    }

    public boolean isAntiAliasing() {
        return antiAliasing;
    }

    public void setAntiAliasing(boolean antiAliasing) {
        this.antiAliasing = antiAliasing;
    }

    /** 0 off, 1 from the auto threshold (text height in pixels) upwards, 2 on. */
    public int getTextAntiAliasing() {
        return textAntiAliasing;
    }

    public void setTextAntiAliasing(int textAntiAliasing) {
        this.textAntiAliasing = textAntiAliasing;
    }

    public int getAntiAliasTextAutoThreshold() {
        return antiAliasTextAutoThreshold;
    }

    public void setAntiAliasTextAutoThreshold(int antiAliasTextAutoThreshold) {
        this.antiAliasTextAutoThreshold = antiAliasTextAutoThreshold;
    }
}
