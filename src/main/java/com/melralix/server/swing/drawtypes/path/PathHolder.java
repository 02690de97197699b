package com.melralix.server.swing.drawtypes.path;

import com.melralix.server.util.CloneUtil;
import com.melralix.server.util.ToStringBuilder;

import java.awt.Shape;
import java.awt.geom.GeneralPath;

class PathHolder
{
    private final int windingRule;
    private Shape shape;

    public PathHolder(int windingRule) {
        this.windingRule = windingRule;
    }

    private PathHolder(PathHolder holder) {
        this.windingRule = holder.windingRule;
        this.shape = (Shape) CloneUtil.copy(holder.shape);
    }

    public PathHolder copy() {
        return new PathHolder(this);
    }

    /*package*/ Shape getShape() {
        return this.shape;
    }

    public Shape currentShape() {
        return this.shape != null ? this.shape : this.getPath();
    }

    public void append(Shape shapeToAppend) {
        if (this.shape == null) {
            this.shape = shapeToAppend;

            if (SwingPathObject.flag == 0) {
                return;
            }
        }

        this.getPath().append(shapeToAppend, true);
    }

    public GeneralPath getPath() {
        if (this.shape instanceof GeneralPath) {
            return (GeneralPath) this.shape;
        }
        else {
            GeneralPath path = new GeneralPath(this.windingRule);

            if (this.shape != null) {
                path.append(this.shape, true);
            }

            this.shape = path;
            return path;
        }
    }

    public String toString() {
        return new ToStringBuilder(this).append(this.windingRule).append(
            this.shape).build();
    }
}
