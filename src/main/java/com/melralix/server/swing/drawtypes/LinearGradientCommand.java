package com.melralix.server.swing.drawtypes;

import com.melralix.server.draw.DrawContext;
import com.melralix.server.draw.gradient.LinearGradientRequest;

/**
 * Makes a linear gradient (or, with one stop, a colour) the paint of the following fills.
 */
public class LinearGradientCommand extends DrawAction {
    private final LinearGradientRequest request;

    public LinearGradientCommand(LinearGradientRequest request) {
        this.request = request;
    }

    public void draw(DrawContext context) {
        context.getGraphics().setPaint(context.getStyleSource().createPaint(request));
    }
}
