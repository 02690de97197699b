package com.melralix.server.swing.drawtypes.path;

import java.awt.geom.Arc2D;

class ArcMath
{
    public ArcMath() {}

    public Arc2D.Double arc(double x, double y, double radius, double startAngle, double endAngle) {
        return this.createArc(x, y, radius, startAngle, this.normalizeAngleUp(startAngle, endAngle));
    }

    public Arc2D.Double reverseArc(
        double x,
        double y,
        double radius,
        double startAngle,
        double endAngle) {
        return this.createArc(x, y, radius, startAngle, this.normalizeAngleDown(startAngle, endAngle));
    }

    private double normalizeAngleUp(double minimum, double maximum) {
        double result = maximum;

        while (result < minimum) {
            result += Math.PI * 2;

            if (SwingPathObject.flag != 0) {
                break;
            }
        }

        return result;
    }

    private double normalizeAngleDown(double maximum, double minimum) {
        double result = minimum;

        while (result > maximum) {
            result -= Math.PI * 2;

            if (SwingPathObject.flag != 0) {
                break;
            }
        }

        return result;
    }

    private Arc2D.Double createArc(double x, double y, double radius, double startAngle, double endAngle) {
        double start = Math.toDegrees(startAngle);
        double end = Math.toDegrees(endAngle);
        return this.createArcShape(x, y, radius, start, end);
    }

    private Arc2D.Double createArcShape(double x, double y, double radius, double start, double end) {
        double arcLength = end - start;
        double arcX = x - radius;
        double arcY = y - radius;
        double arcRadius = 2.0D * radius;
        return new Arc2D.Double(arcX, arcY, arcRadius, arcRadius, start, arcLength, Arc2D.OPEN);
    }
}
