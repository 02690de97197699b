package com.melralix.server.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.melralix.server.draw.gradient.GradientSpread;
import com.melralix.server.draw.gradient.GradientStops;
import com.melralix.server.draw.gradient.LinearGradientRequest;
import com.melralix.server.swing.drawtypes.LinearGradientCommand;
import com.melralix.server.swing.drawtypes.PathCommand;
import com.melralix.server.swing.drawtypes.path.SwingPathObject;
import java.awt.Color;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import org.junit.Test;

public class PrintDrawTargetTest {
    /**
     * Set by the print handler when bundle.printPage() runs.
     */
    private PageDocument printed;

    /**
     * Each call draws one page: a gradient, then a 10 by 10 square starting at column x.
     */
    private static void drawPage(SwingPrintBundle bundle, double x) {
        bundle.startDrawing();
        bundle.getDrawTarget().draw(new LinearGradientCommand(new LinearGradientRequest(new Point2D.Double(0, 0),
            new Point2D.Double(1, 0), new GradientStops(new double[] { 0, 1, 0, 0, 1 }), GradientSpread.PAD,
            new AffineTransform())));
        SwingPathObject path = new SwingPathObject(0);
        path.addRect(x, 0, 10, 10);
        bundle.getDrawTarget().draw(new PathCommand(path, null));
        bundle.finishDrawing();
    }

    @Test
    public void pagesDrawnAreGivenBackAndPrinted() throws Exception {
        PageFormat format = new PageFormat();
        SwingPrintBundle bundle = new SwingPrintBundle(new PrintDrawTarget(), format, new PagePrintHandler() {
            public void printPage(PageFormat pageFormat, PageDocument document) {
                printed = document;
            }
        });
        // Index 0 of the page metrics is the PageFormat width.
        assertEquals(format.getWidth(), bundle.getPageMetrics()[0], 0.001);
        drawPage(bundle, 0);
        drawPage(bundle, 20);
        // Hands every page drawn so far to the handler as one PageDocument.
        bundle.printPage();

        DrawPrintable printable = new DrawPrintable(printed);
        // One image is reused for both pages. TYPE_INT_RGB starts black, so pixels no page touched
        // read BLACK.
        BufferedImage image = new BufferedImage(40, 10, BufferedImage.TYPE_INT_RGB);
        // Page 1 is the square at x = 20: column 25 is red and column 5 stays black.
        assertEquals(Printable.PAGE_EXISTS, printable.print(image.createGraphics(), format, 1));
        assertEquals(Color.BLACK.getRGB(), image.getRGB(5, 5));
        assertEquals(Color.RED.getRGB(), image.getRGB(25, 5));
        // Page 0 is drawn over the same image; its square at 0..10 turns (5, 5) red.
        assertEquals(Printable.PAGE_EXISTS, printable.print(image.createGraphics(), format, 0));
        assertEquals(Color.RED.getRGB(), image.getRGB(5, 5));
        // Only pages 0 and 1 exist, so index 2 is refused by the printable and is null in the
        // document.
        assertEquals(Printable.NO_SUCH_PAGE, printable.print(image.createGraphics(), format, 2));
        assertNull(printed.getPage(2));
    }

    @Test
    public void drawingOutsideAPageIsRefused() {
        PrintDrawTarget target = new PrintDrawTarget();
        try {
            // Drawing before beginPage throws IllegalStateException.
            target.draw(new PathCommand(new SwingPathObject(0), null));
            fail();
        } catch (IllegalStateException expected) {
        }
        target.beginPage();
        try {
            // A page cannot be begun while another is open.
            target.beginPage();
            fail();
        } catch (IllegalStateException expected) {
        }
        target.endPage();
        // One begin/end pair yields a single page, so index 1 is absent.
        assertSame(null, target.getPrintedPages().getPage(1));
    }
}
