package com.melralix.server.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melralix.server.draw.gradient.GradientPaintFactory;
import com.melralix.server.draw.gradient.GradientSpread;
import com.melralix.server.draw.gradient.GradientStops;
import com.melralix.server.draw.gradient.LinearGradientRequest;
import com.melralix.server.draw.gradient.RadialGradientRequest;
import com.melralix.server.draw.shape.Point2;
import com.melralix.server.draw.state.GraphicsStack;
import com.melralix.server.swing.drawtypes.DrawAction;
import com.melralix.server.swing.drawtypes.LinearGradientCommand;
import com.melralix.server.swing.drawtypes.PathCommand;
import com.melralix.server.swing.drawtypes.RadialGradientCommand;
import com.melralix.server.swing.drawtypes.path.SwingPathObject;
import java.awt.Color;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import org.junit.Test;

public class RendererTest {
    /**
     * A TYPE_INT_RGB image starts black, so unpainted pixels read as BLACK.
     */
    private final BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);

    private void replay(DrawAction[] actions) {
        Renderer renderer = new Renderer(new GraphicsStack(image.createGraphics()), new DrawDocumentSource(false),
            GradientPaintFactory.getInstance());
        for (int i = 0; i < actions.length; i++) {
            actions[i].execute(renderer);
        }
        renderer.release();
    }

    /**
     * Stops are groups of five numbers: an offset, then red, green, blue and alpha. For example,
     * {0, 1, 0, 0, 1} is red at offset 0.
     */
    private static LinearGradientCommand linear(double[] stops) {
        return new LinearGradientCommand(new LinearGradientRequest(new Point2D.Double(0, 0), new Point2D.Double(100, 0),
            new GradientStops(stops), GradientSpread.PAD, new AffineTransform()));
    }

    private static SwingPathObject rect(double x, double y, double w, double h) {
        SwingPathObject path = new SwingPathObject(GeneralPath.WIND_NON_ZERO);
        path.addRect(x, y, w, h);
        return path;
    }

    private Color at(int x, int y) {
        return new Color(image.getRGB(x, y));
    }

    @Test
    public void pathIsFilledWithTheColourAtItsOrigin() {
        // The origin (5, 0) moves the 10..30 rectangle to 15..35, so 16 and 34 are red while 12
        // and 36 stay black.
        replay(new DrawAction[] { linear(new double[] { 0, 1, 0, 0, 1 }),
            new PathCommand(rect(10, 10, 20, 10), new Point2(5, 0)) });
        assertEquals(Color.RED, at(16, 15));
        assertEquals(Color.RED, at(34, 19));
        assertEquals(Color.BLACK, at(12, 15));
        assertEquals(Color.BLACK, at(36, 15));
        assertEquals(Color.BLACK, at(20, 22));
    }

    @Test
    public void pathExtentsAndHitTests() {
        SwingPathObject path = rect(10, 10, 20, 10);
        path.moveTo(40, 10);
        path.curveTo(50, 0, 60, 20, 70, 10);
        double[] bounds = path.getBoundsArray();
        assertEquals(10, bounds[0], 0.01);
        // The curve's control points rise and fall, but the end point at 70 bounds the horizontal
        // extent.
        assertEquals(70, bounds[0] + bounds[2], 0.01);
        double[] stroke = path.getStrokeBoundsArray(4);
        // A width-4 stroke extends the bounds by half its width, so the left edge moves from 10 to
        // 8.
        assertEquals(8, stroke[0], 0.01);
        assertTrue(stroke[0] + stroke[2] > 71.4);
        assertTrue(path.contains(15, 15));
        assertFalse(path.contains(5, 15));
        // Stroke hits lie within 2 of an edge: x 10 is on the edge, 31.5 is 1.5 past the right
        // edge, and 20 is 5 from any edge.
        assertTrue(path.containsStroke(4, 10, 15));
        assertTrue(path.containsStroke(4, 31.5, 15));
        assertFalse(path.containsStroke(4, 20, 15));
    }

    @Test
    public void linearGradientRunsThroughItsStops() {
        // The second and third stops share offset 0.5, so the colour jumps from green to blue at x
        // 50. At x 25 it is halfway between red and green.
        replay(new DrawAction[] { linear(new double[] { 0, 1, 0, 0, 1, 0.5, 0, 1, 0, 1, 0.5, 0, 0, 1, 1, 1, 0, 0, 1, 1 }),
            new PathCommand(rect(0, 0, 100, 40), null) });
        assertEquals(Color.RED, at(0, 20));
        assertTrue(at(25, 20).getRed() > 100 && at(25, 20).getGreen() > 100);
        assertEquals(Color.BLUE, at(55, 20));
        assertEquals(Color.BLUE, at(99, 20));
    }

    @Test
    public void radialGradientWithOneStopIsItsColour() {
        replay(new DrawAction[] { new RadialGradientCommand(new RadialGradientRequest(new Point2D.Double(50, 20), 0,
            new Point2D.Double(50, 20), 30, new GradientStops(new double[] { 0, 0, 1, 0, 1 }), GradientSpread.PAD,
            new AffineTransform())), new PathCommand(rect(0, 0, 100, 40), null) });
        assertEquals(Color.GREEN, at(5, 5));
    }

    @Test
    public void groupIsClippedToItsRegion() {
        // The group is clipped to 0..10 and drawn at (20, 5), so only x 20..30 on the target gets
        // the white fill.
        DrawSubTarget group = new DrawSubTarget(null, new DrawRegion(new java.awt.Rectangle(0, 0, 10, 10), true), 0, 0);
        group.draw(linear(new double[] { 0, 1, 1, 1, 1 }));
        group.draw(new PathCommand(rect(0, 0, 50, 50), null));
        replay(new DrawAction[] { new com.melralix.server.swing.drawtypes.NodeCommand(group,
            new com.melralix.server.draw.shape.Vector2(20, 5)) });
        assertEquals(Color.WHITE, at(25, 10));
        assertEquals(Color.BLACK, at(35, 10));
        assertEquals(Color.BLACK, at(15, 10));
    }
}
