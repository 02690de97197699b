package com.melralix.server.draw;

import com.melralix.server.draw.shape.Point2;
import java.awt.Shape;

/**
 * A path to fill, and the origin it is drawn at.
 */
public class PathShape {
    private final Shape shape;
    private final Point2 origin;

    public PathShape(Shape shape, Point2 origin) {
        this.shape = shape;
        this.origin = origin;
    }

    public Shape getShape() {
        return shape;
    }

    public Point2 getOrigin() {
        return origin;
    }
}
