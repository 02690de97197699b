/*
 * Replays draw actions straight onto the graphics of the current frame of a FrameStack. The public
 * constructor starts a stack with one frame built from the given graphics stack at 0,0, and the
 * protected constructor lets subclasses supply their own stack. The anti-aliasing hint is set
 * once, at construction, from the document source. A nested node is drawn by saving the current
 * frame, translating to the node's offset, replaying the node, and restoring the frame. release
 * disposes of the current graphics.
 */
package com.melralix.server.draw;

import com.melralix.server.draw.gradient.DrawStyleSource;
import com.melralix.server.draw.shape.Point2;
import com.melralix.server.draw.shape.Vector2;
import com.melralix.server.draw.state.GraphicsStack;
import com.melralix.server.draw.surface.FrameStack;
import com.melralix.server.draw.surface.GraphicsFrame;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

/**
 * Replays draw actions directly onto a Graphics2D (used for printing).
 */
public class Renderer implements DrawContext {
    protected final FrameStack frameStack;
    private final DrawStyleSource styleSource;

    public Renderer(GraphicsStack graphicsStack, DrawDocumentSource documentSource, DrawStyleSource styleSource) {
        this(new FrameStack(new GraphicsFrame(graphicsStack, 0, 0)), documentSource, styleSource);
    }

    protected Renderer(FrameStack frameStack, DrawDocumentSource documentSource, DrawStyleSource styleSource) {
        this.frameStack = frameStack;
        this.styleSource = styleSource;
        getGraphics().setRenderingHint(RenderingHints.KEY_ANTIALIASING, documentSource.isAntiAliasing()
            ? RenderingHints.VALUE_ANTIALIAS_ON : RenderingHints.VALUE_ANTIALIAS_OFF);
    }

    public Graphics2D getGraphics() {
        return frameStack.currentFrame().getGraphics();
    }

    public DrawStyleSource getStyleSource() {
        return styleSource;
    }

    public void drawImage(BufferedImage image, Vector2 position) {
        // Positioning uses a translate transform rather than integer coordinates, so a fractional
        // position such as 10.5 keeps its fraction.
        getGraphics().drawImage(image, AffineTransform.getTranslateInstance(position.getX(), position.getY()), null);
    }

    public void drawNode(DrawNode node, Vector2 offset) {
        GraphicsFrame frame = frameStack.currentFrame();
        frame.save();
        try {
            // The translation adds to the transform already in effect: with offset (5, 8) on
            // unscaled graphics already shifted by (10, 0), the node's origin lands at (15, 8).
            getGraphics().translate(offset.getX(), offset.getY());
            node.replay(this);
        } finally {
            // The frame is restored in finally, so it is restored even when replay throws.
            frame.restore();
        }
    }

    public void offset(double x, int y) {
        // Unlike drawNode, this shift is not undone here, so later actions stay shifted until a
        // frame restore.
        getGraphics().translate(x, y);
    }

    public void draw(PathShape path) {
        Shape shape = path.getShape();
        Point2 origin = path.getOrigin();
        // A null origin draws the shape where it is. Otherwise the shape is moved by the origin: a
        // rectangle at (0,0) with origin (3,4) fills at (3,4).
        if (origin != null) {
            shape = AffineTransform.getTranslateInstance(origin.getX(), origin.getY()).createTransformedShape(shape);
        }
        getGraphics().fill(shape);
    }

    public void release() {
        getGraphics().dispose();
    }
}
