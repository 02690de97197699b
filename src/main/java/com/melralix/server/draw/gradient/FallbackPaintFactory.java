/*
 * Linear requests map the first and last stop positions onto the gradient line and then through
 * the inverse of the request transform. The result is a two-colour paint whose cycling follows the
 * spread. Radial requests ignore geometry and reduce to a single colour. Degenerate input is
 * handled in order: no stops, then a single stop or a zero-length line, then a transform with no
 * inverse.
 */
package com.melralix.server.draw.gradient;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Paint;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;

/**
 * Paints without the multi-stop gradients: a two-colour gradient between the first and last stop,
 * or the first stop's colour.
 */
public class FallbackPaintFactory implements DrawStyleSource {
    public Paint createPaint(LinearGradientRequest request) {
        Color[] colors = request.getStops().getColors();
        // With no stops, the result is fully transparent black, which paints nothing.
        if (colors.length == 0) {
            return new Color(0, 0, 0, 0);
        }
        // A single stop, or a start equal to the end, gives the last colour as a solid paint.
        if (colors.length < 2 || request.getStart().equals(request.getEnd())) {
            return colors[colors.length - 1];
        }
        float[] positions = request.getStops().getPositions();
        // The paint spans only the first to the last stop position: with start (0,0), end (100,0)
        // and stops at 0.2 and 0.8, it runs from (20,0) to (80,0).
        Point2D start = interpolate(request.getStart(), request.getEnd(), positions[0]);
        Point2D end = interpolate(request.getStart(), request.getEnd(), positions[positions.length - 1]);
        try {
            // A transform with no inverse, such as a scale by zero, falls back to the first
            // colour.
            AffineTransform toDevice = request.getTransform().createInverse();
            start = toDevice.transform(start, null);
            end = toDevice.transform(end, null);
        } catch (NoninvertibleTransformException e) {
            return colors[0];
        }
        // The paint is cyclic for any spread other than PAD; with PAD, the end colours extend
        // beyond the end points.
        return new GradientPaint(start, colors[0], end, colors[colors.length - 1],
            !GradientSpread.PAD.equals(request.getSpread()));
    }

    public Paint createPaint(RadialGradientRequest request) {
        Color[] colors = request.getStops().getColors();
        return colors.length == 0 ? new Color(0, 0, 0, 0) : colors[0];
    }

    /**
     * Linear interpolation: a fraction of 0 gives from, 1 gives to, and 0.5 gives the midpoint.
     */
    private static Point2D interpolate(Point2D from, Point2D to, float fraction) {
        return new Point2D.Double(from.getX() + (to.getX() - from.getX()) * fraction,
            from.getY() + (to.getY() - from.getY()) * fraction);
    }
}
