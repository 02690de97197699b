package com.melralix.server.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melralix.server.draw.DrawDocumentSource;
import com.melralix.server.draw.Renderer;
import com.melralix.server.draw.gradient.GradientPaintFactory;
import com.melralix.server.draw.state.GraphicsStack;
import com.melralix.server.swing.drawtypes.GlyphCommand;
import com.melralix.server.swing.font.FontSpec;
import com.melralix.server.swing.font.GlyphLayoutResult;
import com.melralix.server.swing.font.GlyphPositions;
import com.melralix.server.swing.font.TextRun;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import org.junit.Test;

public class SwingGfxFontTest {
    private final SwingGfxFont font = new SwingGfxFont("serif", new FontSpec(Font.PLAIN, 20f));
    /**
     * Identity transform, no antialiasing and no fractional metrics, so glyph advances are whole
     * pixels.
     */
    private final FontRenderContext frc = new FontRenderContext(null, false, false);

    @Test
    public void textRunIsLaidOutAndDrawnAtTheEnginesPositions() {
        // "Hello" lays out as one glyph per character.
        TextRun run = font.layoutText(frc, "Hello".toCharArray(), false, 1.0);
        assertEquals(5, run.getGlyphs().length);
        int[] advances = run.getAdvances();
        int total = 0;
        for (int i = 0; i < advances.length; i++) {
            assertTrue(advances[i] > 0);
            total += advances[i];
        }
        // The positions reuse the run's own advances. The total advance is their sum, and glyph 2
        // starts at advances[0] + advances[1].
        GlyphLayoutResult result = font.layoutGlyphs(frc, run.getGlyphs(), new GlyphPositions(advances, null, null, false, 1.0));
        assertEquals(total, result.getAdvance(), 0.001);
        assertEquals(advances[0] + advances[1], result.getGlyphVector().getGlyphPosition(2).getX(), 0.001);

        // The image starts black, so any non-black pixel counts as ink.
        BufferedImage image = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.WHITE);
        Renderer renderer = new Renderer(new GraphicsStack(graphics), new DrawDocumentSource(false), GradientPaintFactory.getInstance());
        // Drawn at (10, 30) with an identity transform.
        new GlyphCommand("Hello", result, new AffineTransform(), 10, 30).execute(renderer);
        int inked = 0;
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 40; y++) {
                if (image.getRGB(x, y) != Color.BLACK.getRGB()) {
                    // Ink must lie in columns 9 to 12 + total and above row 32: the run's width
                    // plus a few pixels of slack.
                    assertTrue(x >= 9 && x <= 12 + total && y < 32);
                    inked++;
                }
            }
        }
        // More than 30 inked pixels shows the glyphs were actually painted.
        assertTrue(inked > 30);
    }

    @Test
    public void rightToLeftRunIsPlacedLeftwards() {
        int[] glyphs = font.layoutText(frc, "ab".toCharArray(), true, 1.0).getGlyphs();
        // With right-to-left set, advances 10 and 12 give a total of -22. Glyph 0 is placed at -22
        // and glyph 1 at -10.
        GlyphLayoutResult result = font.layoutGlyphs(frc, glyphs, new GlyphPositions(new int[] { 10, 12 }, null, null, true, 1.0));
        assertEquals(-22, result.getAdvance(), 0.001);
        assertEquals(-22, result.getGlyphVector().getGlyphPosition(0).getX(), 0.001);
        assertEquals(-10, result.getGlyphVector().getGlyphPosition(1).getX(), 0.001);
    }

    @Test
    public void glyphOffsetsMoveOnlyTheirGlyph() {
        int[] glyphs = font.layoutText(frc, "ab".toCharArray(), false, 1.0).getGlyphs();
        // The second array moves glyph 0 right by 3. The advance stays 22 and glyph 1 stays at 10.
        GlyphLayoutResult result = font.layoutGlyphs(frc, glyphs,
            new GlyphPositions(new int[] { 10, 12 }, new int[] { 3, 0 }, new int[] { 0, 5 }, false, 1.0));
        assertEquals(22, result.getAdvance(), 0.001);
        assertEquals(3, result.getGlyphVector().getGlyphPosition(0).getX(), 0.001);
        assertEquals(10, result.getGlyphVector().getGlyphPosition(1).getX(), 0.001);
    }

    @Test
    public void metricsAndSpaceGlyph() {
        // Metric indices follow FontMetrics' array layout; index 13 must equal 14 plus 15.
        double[] metrics = font.getMetrics().toArray();
        assertTrue(metrics[18] > 0);
        assertEquals(metrics[14] + metrics[15], metrics[13], 0.001);
        // The space glyph is the code Java's font gives for " ".
        assertEquals(font.getFont().createGlyphVector(frc, " ").getGlyphCode(0), font.getSpaceGlyph());
    }
}
