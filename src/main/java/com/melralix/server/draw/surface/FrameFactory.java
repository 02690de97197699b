package com.melralix.server.draw.surface;

import com.melralix.server.MozillaBrowserCanvas;
import com.melralix.server.draw.DrawRegion;
import com.melralix.server.draw.command.SurfaceDrawCommand;
import com.melralix.server.draw.shape.Vector2;
import com.melralix.server.draw.state.GraphicsStack;
import com.melralix.server.swing.SwingWindow;
import com.melralix.server.util.Preconditions;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

public class FrameFactory {
    private final GraphicsConfiguration configuration;
    private final SurfaceFactory surfaceFactory;

    public FrameFactory(final GraphicsConfiguration configuration, final SurfaceFactory surfaceFactory) {
        Preconditions.requireNonNull(configuration, decodeString(""));
        Preconditions.requireNonNull(surfaceFactory, decodeString(""));
        this.configuration = configuration;
        this.surfaceFactory = surfaceFactory;
    }

    public ClippedFrame createFrame(final DrawRegion drawRegion, final int width, final int height, final Graphics2D graphics2D) {
        final boolean swapped = Surface.swapped;
        Preconditions.requireNonNull(graphics2D, decodeString(""));
        final Shape clip = graphics2D.getClip();
        if (clip == null) {
            return this.buildFrame(drawRegion, width, height, new Vector2(0.0, 0.0), new Vector2(0.0, 0.0), graphics2D);
        }
        final Rectangle2D bounds2D = clip.getBounds2D();
        Rectangle2D.intersect(bounds2D, new Rectangle2D.Double(bounds2D.getX(), bounds2D.getY(), width, height), bounds2D);
        final int clipWidth = (int) Math.ceil(bounds2D.getWidth());
        final int clipHeight = (int) Math.ceil(bounds2D.getHeight());
        final int frameWidth = Math.max(1, clipWidth);
        final int frameHeight = Math.max(1, clipHeight);
        final Vector2 clipOrigin = new Vector2(bounds2D.getX(), bounds2D.getY());
        final ClippedFrame frame = this.buildFrame(drawRegion, frameWidth, frameHeight, new Vector2(0.0, 0.0), clipOrigin, graphics2D);
        if (swapped) {
            int dialogOpenCount = MozillaBrowserCanvas.dialogOpenCount;
            ++dialogOpenCount;
            MozillaBrowserCanvas.dialogOpenCount = dialogOpenCount;
        }
        return frame;
    }

    public ClippedFrame createFrame(final DrawRegion drawRegion, final int width, final int height, final Vector2 offset) {
        return this.buildFrame(drawRegion, width, height, offset, new Vector2(0.0, 0.0), null);
    }

    private ClippedFrame buildFrame(final DrawRegion drawRegion, final int width, final int height, final Vector2 offset, final Vector2 origin, final Graphics2D parentGraphics) {
        final Surface surface = this.surfaceFactory.createSurface(this.configuration, width, height, drawRegion);
        final Graphics2D graphics = surface.createGraphics();
        SwingWindow.applyRenderingHints(graphics);
        graphics.setBackground(new Color(0, 0, 0, 0));
        graphics.clearRect(0, 0, surface.getWidth(), surface.getHeight());
        graphics.translate(-origin.getX(), -origin.getY());
        if (parentGraphics != null) {
            this.copyState(parentGraphics, graphics);
        }
        return new ClippedFrame(new GraphicsStack(graphics), width, height, new SurfaceDrawCommand(surface, offset.add(origin)));
    }

    private void copyState(final Graphics2D source, final Graphics2D target) {
        target.setClip(source.getClip());
        target.setColor(source.getColor());
        target.setStroke(source.getStroke());
    }

    /*
     * Reverses the XOR encoding applied to this class's string literals.
     */
    private static String decodeString(String s) {
        char[] chars = s.toCharArray();
        int length = chars.length;
        for (int index = 0; index < length; ++index) {
            int index2 = index;
            char c = chars[index2];
            int key;
            switch (index % 5) {
            case 0: {
                key = 53;
                break;
            }
            case 1: {
                key = 41;
                break;
            }
            case 2: {
                key = 14;
                break;
            }
            case 3: {
                key = 81;
                break;
            }
            default: {
                key = 67;
                break;
            }
            }
            chars[index2] = (char) (c ^ key);
        }
        return new String(chars);
    }
}
