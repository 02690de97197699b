package com.melralix.server.draw;

/**
 * The drawing options of a canvas.
 */
public class DrawOptions extends DrawDocumentSource {
    public DrawOptions(boolean antiAliasing) {
        super(antiAliasing);
    }
}
