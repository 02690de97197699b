/*
 * THE ENGINE STAND-IN (part of NativeMozillaLibrary, not of the product): what Gecko's Swing back end
 * asks of the project while painting a page beyond its plain text: invalidation of a window, images
 * (the page's and those handed in by makeImageUrl), image and gradient backgrounds, themed form widgets with
 * their labels, text fields, the page's scroll bars and the fonts chosen for a run of text. See shared/ENGINE.md.
 */
package com.melralix.server;

import com.melralix.server.draw.DrawNode;
import com.melralix.server.draw.DrawRegion;
import com.melralix.server.draw.DrawTarget;
import com.melralix.server.draw.shape.Point2;
import com.melralix.server.draw.shape.Vector2;
import com.melralix.server.image.ConcreteImage;
import com.melralix.server.image.ImageWrapper;
import com.melralix.server.swing.SwingGfxFont;
import com.melralix.server.swing.SwingPlatform;
import com.melralix.server.swing.SwingWindow;
import com.melralix.server.swing.drawtypes.NodeCommand;
import com.melralix.server.swing.drawtypes.PaintState;
import com.melralix.server.swing.drawtypes.PathCommand;
import com.melralix.server.swing.drawtypes.TexturePaintCommand;
import com.melralix.server.swing.drawtypes.path.SwingPathObject;
import com.melralix.server.swing.font.FontRegistry;
import com.melralix.server.swing.font.TextRun;
import com.melralix.server.swing.theme.ButtonDrawInfo;
import com.melralix.server.swing.theme.ButtonState;
import com.melralix.server.swing.theme.ScrollbarDrawInfo;
import com.melralix.server.swing.theme.ThemeDrawable;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;
import org.w3c.dom.Element;

final class EnginePaint {
    /** images by the URL the page names them with: makeImageUrl's ids and loaded image files */
    private static final Map<String, BufferedImage> images = new HashMap<String, BufferedImage>();

    private static final Map<DrawTarget, Boolean> printTargets = java.util.Collections.synchronizedMap(
            new java.util.WeakHashMap<DrawTarget, Boolean>());

    /** The thickness of a scroll bar. */
    static final int BAR = 16;

    private static final Font WIDGET_FONT = new Font("SansSerif", Font.PLAIN, 13);

    private EnginePaint() {
    }

    /** The engine invalidates the whole window (nsIWidget::Invalidate): the window repaints. */
    static void invalidate(SwingWindow w) {
        w.updateBounds(new Rectangle(0, 0, w.getWidth(), w.getHeight()), true);
    }

    static synchronized void register(int id, BufferedImage image) {
        images.put(String.valueOf(id), image);
    }

    static synchronized BufferedImage image(String base, String src) {
        if (!images.containsKey(src)) {
            try {
                images.put(src, ImageIO.read(new URL(new URL(base), src)));
            } catch (Exception e) {
                images.put(src, null);
            }
        }
        return images.get(src);
    }

    /** The font for a word: the default font of its characters' block if one is set, else the page's. */
    static Font font(Font f, String text) {
        Font d = com.melralix.server.BrowserFactory.getDefaultFontForCharacterSet(Character.UnicodeBlock.of(text.charAt(0)));
        return d == null ? f : d.deriveFont(f.getStyle(), f.getSize2D());
    }

    /** The font an element's face attribute or font-family names: from the registered font files, else the system. */
    static Font face(Element e, String family, Font f) {
        String name = e.getAttribute("face").length() > 0 ? e.getAttribute("face") : family.replaceAll("[\"']", "");
        if (name.length() == 0) {
            return f;
        }
        Font r = FontRegistry.getFont(name.split(",")[0].trim(), f.getStyle(), f.getSize2D());
        return r != null ? r : new Font(name.split(",")[0].trim(), f.getStyle(), Math.round(f.getSize2D()));
    }

    /** The size of an element drawn as one box (image, form widget), or null. */
    private static int[] size(String base, Element e) {
        String tag = e.getNodeName(), type = e.getAttribute("type").toLowerCase();
        int w = -1, h = -1;
        if ("img".equals(tag)) {
            BufferedImage i = image(base, e.getAttribute("src"));
            w = i == null ? 0 : i.getWidth();
            h = i == null ? 0 : i.getHeight();
        } else if ("select".equals(tag)) {
            w = 120;
            h = 22;
        } else if ("input".equals(tag) && type.matches("checkbox|radio")) {
            w = h = 13;
        } else if ("input".equals(tag) && type.matches("button|submit|reset|file") || "button".equals(tag)) {
            w = 16 + 8 * Math.max(label(e).length(), e.getTextContent().trim().length());
            h = 22;
        } else if (field(e)) {
            w = 160;
            h = "textarea".equals(tag) ? 40 : 22;
        } else if (EngineApplets.running(e)) {
            w = h = 150;
        }
        try {
            w = Integer.parseInt(e.getAttribute("width"));
            h = Integer.parseInt(e.getAttribute("height"));
        } catch (NumberFormatException x) {
        }
        return w < 0 ? null : new int[] {w, h};
    }

    /** An input button's label: its value, a file input's "Browse..." while no file is chosen. */
    private static String label(Element e) {
        return "file".equalsIgnoreCase(e.getAttribute("type")) && e.getAttribute("value").length() == 0 ? "Browse..." : e.getAttribute("value");
    }

    /** A text input or a textarea. */
    static boolean field(Element e) {
        return "textarea".equals(e.getNodeName())
                || "input".equals(e.getNodeName()) && e.getAttribute("type").toLowerCase().matches("|text|password|search|email|url|tel|number");
    }

    /** A run of text in the widgets' font, its baseline at (x, y), through the engine's text-run callbacks. */
    private static void text(DrawTarget dt, String text, float x, float y) {
        if (text.length() > 0) {
            SwingGfxFont font = NativeMozillaLibrary.gfx(WIDGET_FONT);
            TextRun run = NativeMozillaCallbacks.swingGfxFontLayoutTextRun(font, dt, text.toCharArray(), false, 60);
            NativeMozillaCallbacks.drawText(dt, font, x, y, 1, 0, 0, 1, 0, 0, text, NativeMozillaCallbacks.textRunGetGlyphCodes(run),
                    NativeMozillaCallbacks.textRunGetAdvances(run), null, null, false, 60);
        }
    }

    /** The image's pixels scaled to w x h, uploaded the way the engine hands decoded images over (premultiplied ARGB). */
    private static ConcreteImage upload(BufferedImage image, int w, int h) {
        BufferedImage pre = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB_PRE);
        pre.createGraphics().drawImage(image, 0, 0, w, h, null);
        int[] px = ((DataBufferInt) pre.getRaster().getDataBuffer()).getData();
        ByteBuffer buf = ByteBuffer.allocateDirect(px.length * 4).order(ByteOrder.nativeOrder());
        buf.asIntBuffer().put(px);
        return new ImageWrapper(w, h, w * 4).update(buf, true);
    }

    /** Lays an image or widget out as one box of the line (text null); false for any other element. */
    static boolean place(String base, Element e, float right, float[] pen, List<NativeMozillaLibrary.Box> out) {
        int[] size = size(base, e);
        if (size == null) {
            return false;
        }
        if (pen[0] > 8 && pen[0] + size[0] > right) {
            pen[1] += pen[2];
            pen[0] = 8;
            pen[2] = 0;
        }
        NativeMozillaLibrary.Box box = new NativeMozillaLibrary.Box();
        box.owner = e;
        box.x = pen[0];
        box.y = pen[1];
        box.w = size[0];
        box.h = box.ascent = size[1];
        pen[0] += size[0] + 4;
        pen[2] = Math.max(pen[2], size[1]);
        out.add(box);
        return true;
    }

    /** Draws an image box as the engine does (pixels uploaded, then set as pattern) or a widget with its painter. */
    static void draw(String base, DrawTarget dt, NativeMozillaLibrary.Box box, int x, int y) {
        Element e = box.owner;
        if (EngineApplets.running(e)) {
            return; // its plugin window shows the applet
        }
        if ("img".equals(e.getNodeName())) {
            BufferedImage i = image(base, e.getAttribute("src"));
            if (i != null && box.w > 0 && box.h > 0) {
                NativeMozillaCallbacks.gfxSwingContextSetPatternImage(dt, upload(i, (int) box.w, (int) box.h), box.x - x, box.y - y);
            }
            return;
        }
        int x0 = (int) (box.x - x), y0 = (int) (box.y - y), w = (int) box.w, h = (int) box.h;
        if (field(e)) { // a bordered box showing the lines of the value that fit in it
            NativeMozillaLibrary.fill(dt, Color.gray, x0, y0, w, h);
            NativeMozillaLibrary.fill(dt, Color.white, x0 + 1, y0 + 1, w - 2, h - 2);
            NativeMozillaLibrary.paint(dt, Color.black);
            String[] lines = NativeMozillaLibrary.value(e).split("\n", -1);
            for (int i = 0; i < lines.length && 15 * i + 19 < h; i++) {
                String line = "password".equalsIgnoreCase(e.getAttribute("type")) ? lines[i].replaceAll(".", "*") : lines[i];
                while (NativeMozillaLibrary.width(WIDGET_FONT, line) > w - 6) {
                    line = line.substring(0, line.length() - 1);
                }
                text(dt, line, x0 + 3, y0 + 15 + 15 * i);
            }
            return;
        }
        String type = e.getAttribute("type").toLowerCase();
        int kind = "select".equals(e.getNodeName()) ? SwingPlatform.COMBOBOX : "checkbox".equals(type) ? SwingPlatform.CHECKBOX
                : "radio".equals(type) ? SwingPlatform.RADIO : SwingPlatform.BUTTON;
        ButtonState state = new ButtonState(e.hasAttribute("disabled"), false, false, false, e.hasAttribute("checked"));
        dt.draw(new ThemeDrawable(SwingPlatform.getPainter(kind), new ButtonDrawInfo(0, (int) (box.x - x), (int) (box.y - y),
                (int) box.w, (int) box.h, state, null)));
        if (kind == SwingPlatform.COMBOBOX) {
            dt.draw(new ThemeDrawable(SwingPlatform.getPainter(SwingPlatform.COMBOBOX_ARROW), new ButtonDrawInfo(0,
                    (int) (box.x - x + box.w - box.h), (int) (box.y - y), (int) box.h, (int) box.h, state, null)));
        } else if (kind == SwingPlatform.BUTTON) { // the label over the button, centred
            String label = "button".equals(e.getNodeName()) ? e.getTextContent().trim() : label(e);
            NativeMozillaLibrary.paint(dt, Color.black);
            text(dt, label, x0 + (w - NativeMozillaLibrary.width(WIDGET_FONT, label)) / 2, y0 + h / 2 + 5);
        }
    }

    /**
     * The page's scroll bars, shown where the page overflows the window: [0] along the bottom, [1] down the right, each
     * {x, y, width, height, value, maximum value, visible size}, or null.
     */
    static int[][] bars(NativeMozillaLibrary.Browser b) {
        int[] page = NativeMozillaLibrary.extent(b), view = {b.width, b.height}, scroll = {b.scrollX, b.scrollY};
        int[][] bars = new int[2][];
        for (int i = 0; i < 2 && b.scrollBars; i++) {
            if (page[i] > view[i]) {
                int max = page[i] - view[i], value = Math.min(scroll[i], max);
                bars[i] = i == 0 ? new int[] {0, b.height - BAR, b.width, BAR, value, max, view[i]}
                        : new int[] {b.width - BAR, 0, BAR, b.height, value, max, view[i]};
            }
        }
        if (bars[0] != null && bars[1] != null) { // both stop short of the corner
            bars[0][2] -= BAR;
            bars[1][3] -= BAR;
        }
        return bars;
    }

    /** Draws the page's scroll bars with the theme's scroll-bar painter. */
    static void scrollBars(NativeMozillaLibrary.Browser b, DrawTarget dt) {
        int[][] bars = bars(b);
        for (int i = 0; i < 2; i++) {
            int[] s = bars[i];
            if (s != null) {
                dt.draw(new ThemeDrawable(SwingPlatform.getPainter(SwingPlatform.SCROLLBAR), new ButtonDrawInfo(i == 0 ? 'V' : 'W',
                        s[0], s[1], s[2], s[3], new ButtonState(false, false, false, false, false), new ScrollbarDrawInfo(s[4], 0, s[5], s[6]))));
            }
        }
    }

    /** Printed pages show the page's background only if the print.print_bgcolor pref is on. */
    private static boolean shown(DrawTarget dt, String pref) {
        return !printTargets.containsKey(dt) || Boolean.TRUE.equals(NativeMozillaLibrary.pref(pref));
    }

    /** The printable area of a page (paper [w, h, left, top, right, bottom]): a clipped (transparent) group placed at the margins. */
    static DrawTarget printed(DrawTarget page, double[] paper) {
        DrawTarget area = page.createTarget(new DrawRegion(new Rectangle2D.Double(0, 0, paper[0] - paper[2] - paper[4],
                paper[1] - paper[3] - paper[5]), true), 0, 0);
        page.draw(new NodeCommand((DrawNode) area, new Vector2(paper[2], paper[3])));
        printTargets.put(area, Boolean.TRUE);
        return area;
    }

    /** A print preview: the pages as print lays them out, each on its paper, one below the other on a grey desk. */
    static void preview(NativeMozillaLibrary.Browser b, DrawTarget dt, int w, int h) {
        double[] paper = b.paper;
        int width = (int) (paper[0] - paper[2] - paper[4]), height = (int) (paper[1] - paper[3] - paper[5]);
        List<NativeMozillaLibrary.Box> boxes = NativeMozillaLibrary.layout(b, width);
        NativeMozillaLibrary.fill(dt, Color.gray, 0, 0, w, h);
        for (int i = 0; i < NativeMozillaLibrary.pages(boxes, height); i++) {
            DrawTarget page = dt.createTarget(new DrawRegion(new Rectangle2D.Double(0, 0, paper[0], paper[1]), true), 0, 0);
            dt.draw(new NodeCommand((DrawNode) page, new Vector2(10 - b.scrollX, 10 + i * (paper[1] + 10) - b.scrollY)));
            NativeMozillaLibrary.fill(page, Color.white, 0, 0, (int) paper[0], (int) paper[1]);
            NativeMozillaLibrary.draw(b, boxes, printed(page, paper), 0, i * height, width, height);
        }
    }

    static Color background(DrawTarget dt, Color c) {
        return shown(dt, "print.print_bgcolor") ? c : Color.white;
    }

    /**
     * The body's background-image over the page area (x, y, w, h): url(image) tiled from the page's corner,
     * or linear-gradient(c1, c2) / (to right, c1, c2).
     */
    static void backgroundImage(String base, DrawTarget dt, String value, int x, int y, int w, int h) {
        if (!shown(dt, "print.print_bgimages")) {
            return;
        }
        BufferedImage tile = value.startsWith("url(") ? image(base, value.substring(4, value.lastIndexOf(')')).replaceAll("[\"']", "")) : null;
        if (tile != null) {
            dt.draw(new TexturePaintCommand(upload(tile, tile.getWidth(), tile.getHeight()), AffineTransform.getTranslateInstance(-x, -y),
                    new Rectangle2D.Double(0, 0, w, h), new PaintState(), new Rectangle(0, 0, w, h)));
        }
        if (!value.startsWith("linear-gradient(")) {
            return;
        }
        String[] args = value.substring(16, value.lastIndexOf(')')).split(",");
        boolean across = args[0].trim().equals("to right");
        Color a = NativeMozillaLibrary.color(args[across ? 1 : 0].trim(), Color.white);
        Color b = NativeMozillaLibrary.color(args[across ? 2 : 1].trim(), Color.white);
        float[] f = a.getRGBComponents(null), g = b.getRGBComponents(null);
        NativeMozillaCallbacks.gfxSwingContextSetPatternLinearGradient(dt, 0, 0, across ? w : 0, across ? 0 : h,
                new double[] {0, f[0], f[1], f[2], f[3], 1, g[0], g[1], g[2], g[3]}, 3, 1, 0, 0, 1, 0, 0);
        SwingPathObject path = new SwingPathObject(java.awt.geom.Path2D.WIND_NON_ZERO);
        NativeMozillaCallbacks.gfxSwingContextStateRectangle(path, 0, 0, w, h);
        dt.draw(new PathCommand(path, new Point2(0, 0)));
    }
}
