package com.melralix.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melralix.server.swing.SwingPlatform;
import com.melralix.server.swing.SwingWindow;
import com.melralix.server.swing.theme.ButtonDrawInfo;
import com.melralix.server.swing.theme.ButtonState;
import com.melralix.server.swing.theme.ScrollbarDrawInfo;
import com.melralix.server.swing.theme.ThemeDrawable;
import com.melralix.swing.BrowserFactory;
import com.melralix.swing.IMozillaBrowserCanvas;
import com.melralix.swing.RenderingOptimization;
import com.melralix.swing.event.BrowserAdapter;
import com.melralix.swing.event.BrowserEvent;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;
import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/** The page as the canvas spawnMozilla creates shows it: on screen, in snapshots, and what painting asks of the back end. */
public class RenderingTest {
    /**
     * All tests share one canvas and frame, so each test loads the page it measures.
     */
    private static final int YELLOW = 0xffff00;
    private static IMozillaBrowserCanvas canvas;
    private static JFrame frame;
    /**
     * Counts load-complete events from the listener; loadPage waits for the count to pass the
     * value taken before loading.
     */
    private static final int[] loads = new int[1];

    @BeforeClass
    public static void show() throws Exception {
        canvas = BrowserFactory.spawnMozilla();
        canvas.addBrowserListener(new BrowserAdapter() {
            public void onLoadComplete(BrowserEvent event) {
                loads[0]++;
            }
        });
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                frame = new JFrame();
                frame.getContentPane().add((Component) canvas);
                frame.setSize(400, 300);
                frame.setVisible(true);
            }
        });
    }

    @AfterClass
    public static void hide() throws Exception {
        BrowserFactory.destroyBrowser(canvas);
        frame.dispose();
    }

    /** Loads the body on a yellow page and waits until it is loaded; its snapshot. */
    private static BufferedImage load(String body) throws Exception {
        return loadPage("<html><body bgcolor='#ffff00'>" + body + "</body></html>");
    }

    private static BufferedImage loadPage(String html) throws Exception {
        int before = loads[0];
        canvas.loadHTML(html, "file:///tmp/");
        // Waits up to 100 × 50 ms = 5 s, then snapshots regardless.
        for (int i = 0; i < 100 && loads[0] == before; i++) {
            Thread.sleep(50);
        }
        settle();
        return canvas.saveToBufferedImage(false, false);
    }

    /** Waits until the window's pending paints are done (a snapshot paints the same window from the engine's thread). */
    private static void settle() throws Exception {
        // Two round trips: paints queued while the first empty runnable's predecessors ran are
        // done before the second returns.
        for (int i = 0; i < 2; i++) {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                }
            });
        }
    }

    /** The number of pixels in the area within tolerance of the colour. */
    private static int count(BufferedImage image, Rectangle r, int rgb, int tolerance) {
        // The tolerance is the sum of the three channel differences, so 0 means exact. For
        // example, (253, 253, 0) is 4 from yellow and passes a tolerance of 8.
        int n = 0;
        Color c = new Color(rgb);
        for (int x = r.x; x < r.x + r.width; x++) {
            for (int y = r.y; y < r.y + r.height; y++) {
                Color p = new Color(image.getRGB(x, y));
                if (Math.abs(p.getRed() - c.getRed()) + Math.abs(p.getGreen() - c.getGreen())
                        + Math.abs(p.getBlue() - c.getBlue()) <= tolerance) {
                    n++;
                }
            }
        }
        return n;
    }

    private static BufferedImage paintCanvas() throws Exception {
        // Painted on the event thread into an offscreen image the size of the frame.
        final BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ((Component) canvas).paint(image.getGraphics());
            }
        });
        return image;
    }

    private static SwingWindow content() {
        // The SwingWindow the page is drawn in, two levels below the canvas.
        return (SwingWindow) ((SwingWindow) ((java.awt.Container) canvas).getComponent(0)).getComponent(0);
    }

    private static int inkRight(BufferedImage image) {
        // Rightmost dark column in the top 40 rows, or 0 if none. Ascending x makes the last hit
        // the rightmost.
        int right = 0;
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 40; y++) {
                right = (image.getRGB(x, y) & 0xffffff) < 0x404040 ? x : right;
            }
        }
        return right;
    }

    @Test
    public void pageIsShownOnScreen() throws Exception {
        load("<h1>Hello</h1>");
        Point at = ((Component) canvas).getLocationOnScreen();
        BufferedImage shot = null;
        // The 400 × 200 strip holds 80000 pixels, so more than 70000 means over 87.5 % yellow. It
        // needs a real screen for the Robot.
        for (int i = 0; i < 50 && (shot == null || count(shot, new Rectangle(0, 100, 400, 200), YELLOW, 8) <= 70000); i++) {
            Thread.sleep(100);
            shot = new Robot().createScreenCapture(new Rectangle(at.x, at.y, 400, 300));
        }
        assertTrue(count(shot, new Rectangle(0, 100, 400, 200), YELLOW, 8) > 70000);
        assertTrue(count(shot, new Rectangle(0, 0, 200, 60), 0x000000, 30) > 50);
    }

    @Test
    public void renderingOptimizationsSwitchTextAntialiasing() throws Exception {
        load("<h1>Hello</h1>");
        RenderingOptimization ro = new RenderingOptimization();
        ro.setTextAntiAliasing(RenderingOptimization.TEXT_ANTIALIAS_OFF);
        canvas.setRenderingOptimizations(ro);
        Rectangle text = new Rectangle(0, 0, 200, 60);
        BufferedImage plain = paintCanvas();
        // With antialiasing off, every one of the 200 × 60 = 12000 pixels is exactly yellow or
        // exactly black.
        assertEquals(0, 200 * 60 - count(plain, text, YELLOW, 0) - count(plain, text, 0, 0));
        ro.setTextAntiAliasing(RenderingOptimization.TEXT_ANTIALIAS_ON);
        canvas.setRenderingOptimizations(ro);
        BufferedImage smooth = paintCanvas();
        // Antialiased text leaves more than 20 pixels of in-between colour.
        assertTrue(200 * 60 - count(smooth, text, YELLOW, 0) - count(smooth, text, 0, 0) > 20);
    }

    @Test
    public void automaticTextAntialiasingStartsAtTheThreshold() {
        RenderingOptimization ro = new RenderingOptimization();
        ro.setAntiAliasTextAutoThreshold(14);
        canvas.setRenderingOptimizations(ro);
        MozillaBrowserCanvas c = (MozillaBrowserCanvas) canvas;
        // The threshold is inclusive: 13.9 is below it, 14 is at it.
        assertTrue(!c.getDrawer().onDraw(13.9) && c.getDrawer().onDraw(14));
        ro.setTextAntiAliasing(RenderingOptimization.TEXT_ANTIALIAS_OFF);
        canvas.setRenderingOptimizations(ro);
        // An explicit OFF wins over the threshold even at size 100, and ON wins even at size 1.
        assertTrue(!c.getDrawer().onDraw(100));
        ro.setTextAntiAliasing(RenderingOptimization.TEXT_ANTIALIAS_ON);
        canvas.setRenderingOptimizations(ro);
        assertTrue(c.getDrawer().onDraw(1));
    }

    @Test
    public void paintWindowsPaintsIntoTheCallersGraphics() throws Exception {
        load("<h1>Hello</h1>");
        BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        // Paints into a Graphics the caller owns, without going through the screen.
        canvas.paintWindows(image.createGraphics());
        assertEquals(YELLOW, image.getRGB(300, 200) & 0xffffff);
        assertTrue(count(image, new Rectangle(0, 0, 200, 60), 0, 30) > 50);
    }

    @Test
    public void snapshotsGiveThePagesPixels() throws Exception {
        BufferedImage red = new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = red.getGraphics();
        g.setColor(Color.red);
        g.fillRect(0, 0, 30, 20);
        BufferedImage snapshot = load("<p>Image <img src='" + canvas.makeImageUrl(red) + "'></p>");
        // The 30 × 20 red image gives 600 pixels, so it must appear whole inside the top-left
        // area.
        assertTrue(count(snapshot, new Rectangle(0, 0, 200, 60), 0xff0000, 0) >= 30 * 20);
        File file = File.createTempFile("page", ".bmp");
        file.deleteOnExit();
        // Lets pending paints finish so the saved file matches the earlier snapshot.
        settle();
        canvas.savePageToBitmapImage(file.getPath(), false);
        BufferedImage saved = ImageIO.read(file);
        // The bitmap file carries the same pixels as the in-memory snapshot.
        assertEquals(snapshot.getRGB(300, 200), saved.getRGB(300, 200));
        assertEquals(count(snapshot, new Rectangle(0, 0, 200, 60), 0xff0000, 0), count(saved, new Rectangle(0, 0, 200, 60), 0xff0000, 0));
        load("<p>line</p>".repeat(40)); // taller than the canvas: all of it with the content scroller, scaled to the canvas's size
        assertTrue(canvas.saveToBufferedImage(true, false).getHeight() > ((Component) canvas).getHeight());
        // With the second flag, the full-height image is scaled back to the canvas's own size.
        BufferedImage scaled = canvas.saveToBufferedImage(true, true);
        assertEquals(((Component) canvas).getSize(), new java.awt.Dimension(scaled.getWidth(), scaled.getHeight()));
    }

    @Test
    public void defaultFontOfACharacterSetDecidesTheTextsFont() throws Exception {
        // Ten narrow 'i's. A monospaced font gives each one a full cell, so the line ends more
        // than 30 px further right.
        int serif = inkRight(load("<p>iiiiiiiiii</p>"));
        BrowserFactory.setDefaultFontForCharacterSet(Character.UnicodeBlock.BASIC_LATIN, new Font("Monospaced", Font.PLAIN, 16));
        try {
            assertTrue(inkRight(load("<p>iiiiiiiiii</p>")) > serif + 30);
        } finally {
            // Reset to null so the shared canvas's later pages use the normal font again.
            BrowserFactory.setDefaultFontForCharacterSet(Character.UnicodeBlock.BASIC_LATIN, null);
        }
    }

    /** A copy of a system font file, its family renamed to one the system does not know. */
    private static File renamedFont(File dir) throws Exception {
        File source = new File("/usr/share/fonts/truetype/dejavu/DejaVuSansMono.ttf");
        // Skips the test where the font file is absent.
        Assume.assumeTrue(source.exists());
        byte[] font = Files.readAllBytes(source.toPath());
        // ISO-8859-1 maps every byte to one char and back unchanged, so only the name bytes
        // change. Both names are 16 characters, in single bytes and in UTF-16BE alike, so the file
        // keeps its length and every offset inside it.
        String bytes = new String(font, "ISO-8859-1").replace("DejaVu Sans Mono", "Melralix Testing")
            .replace(new String("DejaVu Sans Mono".getBytes("UTF-16BE"), "ISO-8859-1"),
                new String("Melralix Testing".getBytes("UTF-16BE"), "ISO-8859-1"));
        File copy = new File(dir, "renamed.ttf");
        Files.write(copy.toPath(), bytes.getBytes("ISO-8859-1"));
        return copy;
    }

    @Test
    public void fontsOfAFontDirectoryAreUsedByPages() throws Exception {
        File dir = Files.createTempDirectory("fonts").toFile();
        renamedFont(dir).deleteOnExit();
        dir.deleteOnExit();
        // An unknown family falls back to the default font; this is the width to beat.
        int plain = inkRight(load("<p><font face='No Such Family'>iiiiiiiiii</font></p>"));
        BrowserFactory.addFontDirectory(dir);
        // The renamed monospaced family is found only in the added directory.
        assertTrue(inkRight(load("<p><font face='Melralix Testing'>iiiiiiiiii</font></p>")) > plain + 30);
    }

    @Test
    public void gradientsImagesAndWidgetsArePainted() throws Exception {
        BufferedImage image = loadPage("<html><body style='background-image: linear-gradient(to right, #0000ff, #00ff00)'>"
                + "<p><input type=checkbox checked> Text</p></body></html>");
        // The gradient runs left to right: blue at x = 20, green at x = 380.
        assertTrue(new Color(image.getRGB(20, 200)).getBlue() > 200);
        assertTrue(new Color(image.getRGB(380, 200)).getGreen() > 200);
        int light = 0;
        // The 13 × 13 = 169 pixels where the checked box is drawn; more than 20 of them must be
        // light.
        for (int x = 8; x < 21; x++) {
            for (int y = 8; y < 21; y++) {
                light += new Color(image.getRGB(x, y)).getRed() > 150 ? 1 : 0;
            }
        }
        assertTrue(light > 20);
        Set<Integer> bar = new HashSet<Integer>(); // a tall page's scroll bar, by the theme's scroll-bar painter
        image = load(String.join("", java.util.Collections.nCopies(40, "<p>Line</p>")));
        // x = 392 falls in the scroll bar's column of a page taller than the canvas.
        for (int y = 0; y < 300; y++) {
            bar.add(image.getRGB(392, y) & 0xffffff);
        }
        assertTrue(bar.size() > 1 && !bar.contains(YELLOW));
    }

    @Test
    public void backgroundImagesAreTiledOverThePage() throws Exception {
        // A 10 px tile: red on x 0–4, blue on x 5–9.
        BufferedImage tile = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = tile.getGraphics();
        g.setColor(Color.red);
        g.fillRect(0, 0, 5, 10);
        g.setColor(Color.blue);
        g.fillRect(5, 0, 5, 10);
        BufferedImage image = loadPage("<html><body style=\"background-image: url('" + canvas.makeImageUrl(tile)
                + "')\"><p>Text</p></body></html>");
        // At x = 102, 202 and 302, x mod 10 = 2 is red and x + 5 (mod 10 = 7) is blue, so the
        // tiles start at the page's left edge.
        for (int x = 102; x < 400; x += 100) {
            assertEquals(0xff0000, image.getRGB(x, 200) & 0xffffff);
            assertEquals(0x0000ff, image.getRGB(x + 5, 200) & 0xffffff);
        }
    }

    @Test
    public void cursorShapesFollowTheEngine() throws Exception {
        final SwingWindow window = content();
        // The test expects 3 to give the hand cursor and 99 to give the default.
        window.postAction(3);
        // The cursor is set on the event thread; the empty runnable waits for that.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
        assertEquals(Cursor.HAND_CURSOR, window.getCursor().getType());
        window.postAction(99);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
        assertEquals(Cursor.DEFAULT_CURSOR, window.getCursor().getType());
        load("<a href='http://127.0.0.1:1/'>LINK</a>"); // the engine's cursor upcall: a hand over a link
        // (12, 14) lies on the link text at the page's top left.
        window.dispatchEvent(new java.awt.event.MouseEvent(window, java.awt.event.MouseEvent.MOUSE_MOVED, 0L, 0, 12, 14, 0, false));
        DialogJobsTest.waitFor("the hand over the link", new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() {
                return window.getCursor().getType() == Cursor.HAND_CURSOR;
            }
        });
        assertEquals(Cursor.HAND_CURSOR, window.getCursor().getType());
    }

    @Test
    public void toolTipIsShownAndHidden() throws Exception {
        load("<h1>Hello</h1>");
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // showTip and hideTip run on the event thread.
                canvas.showTip(100, 100, "A tip");
            }
        });
        // Gives the tip window time to appear on screen before capture.
        Thread.sleep(300);
        Point at = ((Component) canvas).getLocationOnScreen();
        Rectangle area = new Rectangle(at.x + 100, at.y + 100, 100, 60);
        // The tip is found by the look and feel's tool tip background.
        int tip = UIManager.getColor("ToolTip.background").getRGB() & 0xffffff;
        assertTrue(count(new Robot().createScreenCapture(area), new Rectangle(0, 0, 100, 60), tip, 8) > 100);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                canvas.hideTip();
            }
        });
        Thread.sleep(300);
        assertEquals(0, count(new Robot().createScreenCapture(area), new Rectangle(0, 0, 100, 60), tip, 8));
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // Must not throw for a point off every screen.
                canvas.showTip(100000, 100000, "Off every screen"); // a point outside every screen
                canvas.hideTip();
            }
        });
    }

    @Test
    public void overlaysArePaintedOverThePage() throws Exception {
        load("<h1>Hello</h1>");
        SwingWindow window = content();
        // A scroll-bar drawing over x 380–399, the full height of the window.
        window.addOverlay(new ThemeDrawable(SwingPlatform.getPainter(SwingPlatform.SCROLLBAR), new ButtonDrawInfo('V', 380, 0,
                20, 300, new ButtonState(false, false, false, false, false), new ScrollbarDrawInfo(0, 0, 100, 50))));
        Set<Integer> colours = new HashSet<Integer>();
        BufferedImage image = paintCanvas();
        for (int y = 0; y < 300; y++) {
            colours.add(image.getRGB(390, y) & 0xffffff);
        }
        assertTrue(colours.size() > 1 && !colours.contains(YELLOW));
        // After clearing, the page's yellow shows again where the overlay was.
        window.clearOverlays(false);
        assertEquals(YELLOW, paintCanvas().getRGB(390, 150) & 0xffffff);
    }
}
