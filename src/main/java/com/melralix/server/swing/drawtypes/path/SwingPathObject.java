package com.melralix.server.swing.drawtypes.path;

import com.melralix.server.MozillaBrowserCanvas;
import com.melralix.server.draw.shape.ControlPoints;
import com.melralix.server.draw.shape.Corners;
import com.melralix.server.draw.shape.EllipseArc;
import com.melralix.server.draw.shape.Point2;
import com.melralix.server.draw.shape.PointSource;
import com.melralix.server.draw.shape.ReversedEllipseArc;
import com.melralix.server.util.ToStringBuilder;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

public class SwingPathObject
{
    private final PathHolder holder;
    public static int flag = 0;

    public SwingPathObject(int windingRule) {
        this.holder = new PathHolder(windingRule);
    }

    public SwingPathObject(SwingPathObject other) {
        this.holder = other.holder.copy();
    }

    public Shape getShape() {
        return this.holder.currentShape();
    }

    private GeneralPath getPath() {
        return this.holder.getPath();
    }

    private void appendShape(Shape shape) {
        this.holder.append(shape);
    }

    public void closePath() {
        this.getPath().closePath();
    }

    public void moveTo(double x, double y) {
        this.getPath().moveTo(this.toFloat(x), this.toFloat(y));
    }

    private void moveTo(Point2 point) {
        this.moveTo(point.getX(), point.getY());
    }

    public void lineTo(double x, double y) {
        this.getPath().lineTo(this.toFloat(x), this.toFloat(y));
    }

    private void lineTo(Point2 point) {
        this.lineTo(point.getX(), point.getY());
    }

    public void addArc(double x, double y, double radius, double startAngle, double endAngle) {
        this.appendShape(new ArcMath().arc(x, y, radius, startAngle, endAngle));
    }

    public void addReverseArc(
        double x,
        double y,
        double radius,
        double startAngle,
        double endAngle) {
        this.appendShape(new ArcMath().reverseArc(x, y, radius, startAngle, endAngle));
    }

    public void addRect(double x, double y, double width, double height) {
        this.appendShape(new Rectangle2D.Double(x, y, width, height));
    }

    public void addPolyline(double[] xPoints, double[] yPoints) {
        boolean trace = flag != 0;
        this.moveTo(xPoints[0], yPoints[0]);
        int i = 1;

        while (true) {
            if (i < xPoints.length) {
                this.lineTo(xPoints[i], yPoints[i]);

                ++i;

                if (trace) {
                    break;
                }

                continue;
            }

            return;
        }
    }

    public void addBezierPath(Corners corners, ControlPoints ellipse, boolean ellipseFirst) {
        boolean trace = flag != 0;
        PointSource builder;

        if (ellipseFirst) {
            builder = new EllipseArc(corners, ellipse);

            if (trace) {
                ++MozillaBrowserCanvas.dialogOpenCount;
                builder = new ReversedEllipseArc(corners, ellipse);
            }
        }
        else {
            builder = new ReversedEllipseArc(corners, ellipse);
        }

        this.moveTo(builder.ellipsePointAt(3));
        int i = 0;

        while (true) {
            if (i <= 3) {
                Point2 anchor = builder.anchorAt(i);
                Point2 handle = builder.handleAt(i);
                Point2 ellHandle = builder.ellipseHandleAt(i);
                Point2 ellPoint = builder.ellipsePointAt(i);
                this.lineTo(anchor);
                this.curveTo(handle, ellHandle, ellPoint);
                ++i;

                if (trace) {
                    break;
                }

                continue;
            }

            return;
        }
    }

    public void curveTo(double c1x, double c1y, double c2x, double c2y, double ax, double ay) {
        int count = flag;
        this.getPath().curveTo(this.toFloat(c1x), this.toFloat(c1y), this.toFloat(c2x), this.toFloat(c2y), this.toFloat(ax), this.toFloat(ay));

        if (MozillaBrowserCanvas.dialogOpenCount != 0) {
            count++;
            flag = count;
        }
    }

    private void curveTo(Point2 a, Point2 b, Point2 c) {
        this.curveTo(a.getX(), a.getY(), b.getX(), b.getY(), c.getX(), c.getY());
    }

    private float toFloat(double d) {
        return (float) d;
    }

    public void draw(Graphics2D graphics) {
        graphics.draw(this.getShape());
    }

    public void drawOutline(Graphics2D graphics) {
        graphics.draw(this.getShape());
    }

    public void clip(Graphics2D graphics) {
        graphics.clip(this.getShape());
    }

    public double[] getBoundsArray() {
        return this.toArray(this.getShape().getBounds2D());
    }

    public double[] getStrokeBoundsArray(double strokeWidth) {
        return this.toArray(this.createStroke(strokeWidth).getBounds2D());
    }

    public boolean contains(double x, double y) {
        return this.getShape().contains(x, y);
    }

    public boolean containsStroke(double strokeWidth, double x, double y) {
        return this.createStroke(strokeWidth).contains(x, y);
    }

    private double[] toArray(Rectangle2D rectangle) {
        return new double[] { rectangle.getX(), rectangle.getY(),
                             rectangle.getWidth(),
                             rectangle.getHeight() };
    }

    private Shape createStroke(double strokeWidth) {
        return new BasicStroke(this.toFloat(strokeWidth)).createStrokedShape(this.getShape());
    }

    public String toString() {
        return new ToStringBuilder(this).append(this.holder.getShape()).build();
    }
}
