package com.melralix.server.swing.drawtypes;

import com.melralix.server.MozillaBrowserCanvas;
import com.melralix.server.image.ConcreteImage;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

public class TexturePaintCommand
    extends DrawCommand
{
    private static final boolean debugEnabled = System.getProperty(decodeString("1F:l)#E5p'l\\$'-%_")) != null;
    // Texture is shifted by half a pixel unless the system property is set
    private static final double offset = debugEnabled ? 0.0D : -0.5D;
    private final ConcreteImage image;
    private final AffineTransform transform;
    private final Rectangle2D.Double bounds;

    public TexturePaintCommand(
        ConcreteImage image,
        AffineTransform transform,
        Rectangle2D.Double bounds,
        PaintState paintState,
        Rectangle clipBounds) {
        this.image = image;
        this.transform = offsetTransform(transform);
        this.bounds = bounds;
    }

    private static AffineTransform offsetTransform(AffineTransform xform) {
        AffineTransform offsetted = AffineTransform.getTranslateInstance(offset, offset);
        offsetted.concatenate(xform);
        return offsetted;
    }

    protected void paint(Graphics2D g) {
        boolean trace = DrawAction.traceFlag;
        Graphics2D texture = (Graphics2D) g.create();
        texture.setPaint(new TexturePaint(this.image.getImage(), getTransformedBounds()));
        texture.fill(this.bounds);
        texture.dispose();

        if (trace) {
            MozillaBrowserCanvas.dialogOpenCount += 1;
        }
    }

    private Rectangle2D getTransformedBounds() {
        return this.transform.createTransformedShape(getImageBounds()).getBounds2D();
    }

    private Rectangle2D getImageBounds() {
        return new Rectangle(this.image.getWidth(), this.image.getHeight());
    }

    private static String decodeString(String value) {
        char[] schedule = new char[]{66, 51, 84, 66, 67};
        char[] data = value.toCharArray();
        int len = data.length;

        for (int i = 0; i < len; ++i) {
            data[i] ^= schedule[i % schedule.length];
        }

        return new String(data);
    }
}
