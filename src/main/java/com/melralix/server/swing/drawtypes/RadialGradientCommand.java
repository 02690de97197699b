/*
 * Draw action that sets a radial gradient, built by the context's style source from the stored
 * request, as the current paint.
 */
package com.melralix.server.swing.drawtypes;

import com.melralix.server.draw.DrawContext;
import com.melralix.server.draw.gradient.RadialGradientRequest;

/**
 * Makes a radial gradient the paint of the following fills.
 */
public class RadialGradientCommand extends DrawAction {
    private final RadialGradientRequest request;

    public RadialGradientCommand(RadialGradientRequest request) {
        this.request = request;
    }

    /**
     * The paint stays on the graphics until another action changes it, so every later fill uses
     * this gradient.
     */
    public void draw(DrawContext context) {
        context.getGraphics().setPaint(context.getStyleSource().createPaint(request));
    }
}
