package com.melralix.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melralix.swing.BrowserFactory;
import com.melralix.swing.IBrowserCanvas;
import com.melralix.swing.IMozillaBrowserCanvas;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.ArrayList;
import java.util.List;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.OrientationRequested;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Printing from the canvas spawnMozilla creates: the pages reach the caller's PrinterJob. */
public class PrintingTest {
    private IMozillaBrowserCanvas canvas;
    private JFrame frame;

    /** A printer that renders the pages it is handed into images. */
    static class ImagePrinter extends PrinterJob {
        /**
         * A PrinterJob that shows no dialog: it draws each page the Printable yields into an image
         * and records which printDialog overload was asked for.
         */
        final List<BufferedImage> pages = new ArrayList<BufferedImage>();
        final List<String> dialogs = new ArrayList<String>();
        PageFormat format;
        private Printable printable;

        public void setPrintable(Printable p) {
            // The no-argument defaultPage() of PrinterJob supplies a fresh PageFormat, which
            // defaultPage(PageFormat) below clones.
            setPrintable(p, defaultPage());
        }

        public void setPrintable(Printable p, PageFormat f) {
            printable = p;
            format = f;
        }

        /**
         * Ignored, so pages can only arrive through setPrintable.
         */
        public void setPageable(Pageable document) {
        }

        /**
         * Answers true as if the user had confirmed, so printing goes ahead. The "plain" entry is
         * what condition 0 expects.
         */
        public boolean printDialog() {
            dialogs.add("plain");
            return true;
        }

        public boolean printDialog(PrintRequestAttributeSet attributes) {
            dialogs.add("attributes");
            return true;
        }

        public PageFormat pageDialog(PageFormat page) {
            return page;
        }

        public PageFormat defaultPage(PageFormat page) {
            // A clone, so the caller's format stays unchanged whatever the job does with it.
            return (PageFormat) page.clone();
        }

        public PageFormat validatePage(PageFormat page) {
            return page;
        }

        /**
         * Holds the monitor until every page is drawn, so await can only see the finished list.
         * The image drawn for the first index the Printable rejects is dropped.
         */
        public synchronized void print() throws PrinterException {
            for (int i = 0;; i++) {
                // The page size in points is truncated to whole pixels, one pixel per point.
                BufferedImage image = new BufferedImage((int) format.getWidth(), (int) format.getHeight(), BufferedImage.TYPE_INT_RGB);
                Graphics2D g = image.createGraphics();
                // Starts each page white, so whatever the Printable leaves unpainted reads as
                // 0xffffff.
                g.setColor(Color.white);
                g.fillRect(0, 0, image.getWidth(), image.getHeight());
                if (printable.print(g, format, i) != Printable.PAGE_EXISTS) {
                    break;
                }
                pages.add(image);
            }
            notifyAll();
        }

        synchronized List<BufferedImage> await() throws InterruptedException {
            // Waits at most 50 × 100 ms = 5 s. The list may still be empty then, and a caller that
            // reads page 0 fails.
            for (int i = 0; i < 50 && pages.isEmpty(); i++) {
                wait(100);
            }
            return pages;
        }

        /**
         * One copy, no name and never cancelled: the canvas's print path does not depend on these.
         */
        public void setCopies(int copies) {
        }

        public int getCopies() {
            return 1;
        }

        public String getUserName() {
            return "";
        }

        public void setJobName(String name) {
        }

        public String getJobName() {
            return "";
        }

        public void cancel() {
        }

        public boolean isCancelled() {
            return false;
        }
    }

    @Before
    public void show() throws Exception {
        canvas = BrowserFactory.spawnMozilla();
        // The frame is built on the event thread, and invokeAndWait ensures frame is set before
        // the test starts.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                frame = new JFrame();
                frame.getContentPane().add((Component) canvas);
                frame.setSize(400, 300);
                frame.setVisible(true);
            }
        });
        // 120 paragraphs are taller than one printed page, so more than one page must come out.
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 120; i++) {
            text.append("<p>Line ").append(i).append("</p>");
        }
        canvas.loadHTML("<html><body bgcolor='#ffff00'>" + text + "</body></html>", "file:///tmp/");
        // Polls up to 10 s until the snapshot shows the opaque yellow background at (300, 200). On
        // timeout it goes on regardless.
        for (int i = 0; i < 100; i++) {
            BufferedImage image = canvas.saveToBufferedImage(false, false);
            if (image != null && image.getRGB(300, 200) == 0xffffff00) {
                break;
            }
            Thread.sleep(100);
        }
    }

    @After
    public void hide() {
        BrowserFactory.destroyBrowser(canvas);
        frame.dispose();
    }

    /** The leftmost and topmost dark pixel of a page. */
    private static int[] ink(BufferedImage page) {
        // With no dark pixel the result is (width, height).
        int left = page.getWidth(), top = page.getHeight();
        for (int x = 0; x < page.getWidth(); x++) {
            for (int y = 0; y < page.getHeight(); y++) {
                // Compares the packed RGB value, so in effect only red below 0x40 counts: 0x3fffff
                // is dark, 0x400000 is not.
                if ((page.getRGB(x, y) & 0xffffff) < 0x404040) {
                    left = Math.min(left, x);
                    top = Math.min(top, y);
                }
            }
        }
        return new int[] {left, top};
    }

    @Test
    public void pagesReachTheCallersPrinterJobWithinTheMargins() throws Exception {
        // The argument order is top, bottom, left, right, as the getters read them back.
        canvas.setPrinterMargin(100, 40, 60, 40);
        assertEquals(100, canvas.getPrinterMarginTop());
        assertEquals(40, canvas.getPrinterMarginBottom());
        assertEquals(60, canvas.getPrinterMarginLeft());
        assertEquals(40, canvas.getPrinterMarginRight());
        ImagePrinter printer = new ImagePrinter();
        // Condition 1 prints without any dialog; condition 0 asks.
        canvas.print(1, printer);
        List<BufferedImage> pages = printer.await();
        assertTrue(pages.size() > 1);
        assertEquals(0, printer.dialogs.size());
        int[] ink = ink(pages.get(0));
        // The first ink may sit up to 20 px right of the 60 px left margin and up to 30 px below
        // the 100 px top margin.
        assertTrue(ink[0] >= 60 && ink[0] < 80 && ink[1] >= 100 && ink[1] < 130);
        // White: without print background the page's yellow never reaches the paper.
        assertEquals(0xffffff, pages.get(0).getRGB(300, 300) & 0xffffff);
    }

    @Test
    public void conditionZeroAsksAndPrintBackgroundPrintsThePagesColour() throws Exception {
        canvas.setPrintBackground(true);
        ImagePrinter printer = new ImagePrinter();
        canvas.print(0, printer);
        List<BufferedImage> pages = printer.await();
        assertEquals("[plain]", printer.dialogs.toString());
        assertEquals(0xffff00, pages.get(0).getRGB(300, 300) & 0xffffff);
    }

    @Test
    public void requestAttributesDecideThePageFormat() throws Exception {
        PrintRequestAttributeSet attributes = new HashPrintRequestAttributeSet();
        attributes.add(OrientationRequested.LANDSCAPE);
        // With a request attribute set, the attributes overload of printDialog is used, and the
        // landscape orientation carries into the PageFormat the job is given.
        canvas.setPrintRequestAttributeSet(attributes);
        ImagePrinter printer = new ImagePrinter();
        canvas.print(0, printer);
        printer.await();
        assertEquals("[attributes]", printer.dialogs.toString());
        assertEquals(PageFormat.LANDSCAPE, printer.format.getOrientation());
    }

    /** The preview shows the first printed page: white paper (no print background) on the desk, the text within the margins. */
    private static boolean showsThePage(IBrowserCanvas preview) throws Exception {
        // Polls the preview for up to 50 × 100 ms = 5 s.
        for (int i = 0; i < 50; i++) {
            BufferedImage image = ((IMozillaBrowserCanvas) preview).saveToBufferedImage(false, false);
            int[] ink = image == null ? null : ink(image.getSubimage(0, 0, image.getWidth() - 16, image.getHeight() - 16)); // not the scroll bars
            // Short-circuits on a null image before ink is read. The page lies 10 px in from the
            // preview's corner, so the margins shift by 10.
            if (image != null && image.getRGB(2, 2) != 0xffffffff && image.getRGB(image.getWidth() / 2, image.getHeight() / 2) == 0xffffffff
                    && ink[0] >= 10 + 60 && ink[0] < 10 + 80 && ink[1] >= 10 + 100 && ink[1] < 10 + 130) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }

    @Test
    public void printPreviewTogglesAndOpensInANewWindow() throws Exception {
        // Taken before the preview, to check that toggling back restores this same child.
        Component page = ((java.awt.Container) canvas).getComponent(0);
        canvas.setPrinterMargin(100, 40, 60, 40);
        // The first call replaces the page with a preview canvas as the only visible child; the
        // second call restores the page.
        canvas.printPreview();
        Thread.sleep(500);
        List<Component> shown = new ArrayList<Component>();
        for (Component c : ((java.awt.Container) canvas).getComponents()) {
            if (c.isVisible()) {
                shown.add(c);
            }
        }
        assertTrue(shown.size() == 1 && shown.get(0) instanceof IMozillaBrowserCanvas);
        assertTrue(showsThePage((IBrowserCanvas) shown.get(0)));
        canvas.printPreview();
        Thread.sleep(500);
        assertTrue(page.isVisible() && page.getParent() == canvas);
        // With true, the preview opens in a window of its own rather than in the canvas.
        IBrowserCanvas framed = canvas.printPreviewInNewWindow(true);
        assertTrue(showsThePage(framed));
        Window window = SwingUtilities.getWindowAncestor((Component) framed);
        assertTrue(window != null && window != frame && window.isShowing());
        window.dispose();
    }
}
