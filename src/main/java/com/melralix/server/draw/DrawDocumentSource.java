/*
 * Carries one setting, whether drawing is anti-aliased; Renderer reads it once, when it sets its
 * graphics hint.
 */
package com.melralix.server.draw;

/**
 * How a document is drawn.
 */
public class DrawDocumentSource {
    private final boolean antiAliasing;

    public DrawDocumentSource(boolean antiAliasing) {
        this.antiAliasing = antiAliasing;
    }

    public boolean isAntiAliasing() {
        return antiAliasing;
    }
}
