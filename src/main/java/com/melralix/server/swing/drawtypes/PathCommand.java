package com.melralix.server.swing.drawtypes;

import com.melralix.server.draw.DrawContext;
import com.melralix.server.draw.PathShape;
import com.melralix.server.draw.shape.Point2;
import com.melralix.server.swing.drawtypes.path.SwingPathObject;

public class PathCommand
    extends DrawAction
{
    private final SwingPathObject path;
    private final Point2 origin;

    public PathCommand(SwingPathObject path, Point2 origin) {
        this.path = new SwingPathObject(path);
        this.origin = origin;
    }

    public void draw(DrawContext context) {
        context.draw(new PathShape(this.path.getShape(), this.origin));
    }
}
