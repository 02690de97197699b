package com.melralix.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melralix.swing.IMozillaBrowserCanvas;
import com.melralix.swing.event.BrowserAdapter;
import com.melralix.swing.event.BrowserEvent;
import com.melralix.swing.event.MouseEvent;
import com.melralix.swing.event.MouseListener;
import com.melralix.swing.event.NetworkEvent;
import com.melralix.swing.event.NetworkListener;
import com.melralix.swing.event.PromptEvent;
import com.melralix.swing.event.PromptListener;
import com.melralix.swing.event.ProtocolEvent;
import com.melralix.swing.event.ProtocolListener;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.InputEvent;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Listeners of a spawned canvas, fed by file: pages and by events fired directly. Each test gets a
 * fresh canvas.
 */
public class BrowserEventsTest {

    private IMozillaBrowserCanvas canvas;
    /**
     * Filled from engine threads through the synchronized record().
     */
    private final List<String> seen = new ArrayList<String>();
    private CountDownLatch done;

    /** Records the events of each load and counts down when one completes. */
    private final BrowserAdapter recorder = new BrowserAdapter() {
        public void onLoadIntercept(BrowserEvent e) {
            record("intercept " + name(e));
            // A listener veto; blockedLoadsNeverStart expects it to act like addBlockedURL.
            if (e.getURL().endsWith("veto.html")) {
                e.blockLoad();
            }
        }

        public void onLoadStart(BrowserEvent e) {
            record("start " + name(e));
        }

        public void onURLChange(BrowserEvent e) {
            record("url " + name(e));
        }

        public void onTitleChange(BrowserEvent e) {
            record("title " + e.getTitle());
        }

        public void onLoadComplete(BrowserEvent e) {
            record("complete " + name(e));
            done.countDown();
        }
    };

    private synchronized void record(String s) {
        seen.add(s);
    }

    private static String name(BrowserEvent e) {
        // The last path segment. Temp files end with the given name, so "veto.html" can be matched
        // by suffix.
        return e.getURL().substring(e.getURL().lastIndexOf('/') + 1);
    }

    private static String page(String name, String title) throws Exception {
        return page(name, title, "x");
    }

    private static String page(String name, String title, String body) throws Exception {
        // The name is the suffix, so the URL ends with it (for example page123veto.html).
        File f = File.createTempFile("page", name);
        f.deleteOnExit();
        FileWriter w = new FileWriter(f);
        w.write("<html><head><title>" + title + "</title></head><body>" + body + "</body></html>");
        w.close();
        return f.toURI().toString();
    }

    private void load(String url) throws Exception {
        // A fresh latch before loadURL, so a completion that comes fast is not missed.
        done = new CountDownLatch(1);
        canvas.loadURL(url);
        assertTrue(done.await(20, TimeUnit.SECONDS));
    }

    @Before
    public void spawn() {
        canvas = com.melralix.swing.BrowserFactory.spawnMozilla();
        canvas.addBrowserListener(recorder);
    }

    @After
    public void destroy() {
        com.melralix.swing.BrowserFactory.destroyBrowser(canvas);
    }

    @Test
    public void pageLoadReachesTheBrowserListener() throws Exception {
        String url = page("a.html", "First");
        load(url);
        String n = url.substring(url.lastIndexOf('/') + 1);
        // The order of a plain load: intercept, start, url, title, complete.
        assertEquals("[intercept " + n + ", start " + n + ", url " + n + ", title First, complete " + n + "]",
                seen.toString());
    }

    @Test
    public void blockedLoadsNeverStart() throws Exception {
        String blocked = page("b.html", "Blocked"), vetoed = page("veto.html", "Vetoed"), ok = page("c.html", "Ok");
        canvas.addBlockedURL(blocked);
        // Neither this load nor the next is awaited. Once ok completes, their intercepts must have
        // been seen.
        canvas.loadURL(blocked);
        canvas.loadURL(vetoed);
        load(ok);
        String b = blocked.substring(blocked.lastIndexOf('/') + 1), v = vetoed.substring(vetoed.lastIndexOf('/') + 1);
        assertTrue(seen.toString(), seen.contains("intercept " + b) && seen.contains("intercept " + v));
        assertTrue(seen.toString(), !seen.contains("start " + b) && !seen.contains("start " + v));
        assertTrue(seen.toString(), seen.contains("title Ok"));
        // Neither blocked load replaced the page.
        assertEquals("Ok", canvas.getTitle());
    }

    @Test
    public void mouseEnteredAndExitedReachTheirOwnMethods() {
        canvas.addMouseListener(new MouseListener() {
            public void onMousePressed(MouseEvent e) { record("pressed"); }
            public void onMouseReleased(MouseEvent e) { record("released"); }
            public void onMouseClicked(MouseEvent e) { record("clicked"); }
            public void onMouseEntered(MouseEvent e) { record("entered"); }
            public void onMouseExited(MouseEvent e) { record("exited"); }
        });
        MozillaBrowserCanvas c = (MozillaBrowserCanvas) canvas;
        // 504 and 505 equal java.awt's MOUSE_ENTERED and MOUSE_EXITED ids. Only entered and exited
        // may be recorded.
        c.fireMouseEntered(new MouseEvent(c, 504, 0, 1, 1, 0));
        c.fireMouseExited(new MouseEvent(c, 505, 0, 1, 1, 0));
        assertEquals("[entered, exited]", seen.toString());
    }

    @Test
    public void registeredSchemeIsServedByItsListener() throws Exception {
        canvas.registerProtocol("demo", new ProtocolListener() {
            public void onProtocolRequest(ProtocolEvent e) {
                // The whole answer is given synchronously: type, then data, then stop with 0. The
                // title is the URL itself.
                e.onStartRequest("text/html");
                e.onDataAvailable(("<title>" + e.getURL() + "</title>").getBytes());
                e.onStopRequest(0);
            }
        });
        load("demo:served");
        assertTrue(seen.toString(), seen.contains("title demo:served"));
    }

    @Test
    public void networkEventsOfALoadReachTheNetworkListener() throws Exception {
        canvas.addNetworkListener(new NetworkListener() {
            public void onResourceStart(NetworkEvent e) { record("net start"); }
            public void onResourceReset(NetworkEvent e) { record("net reset"); }
            public void onResourceEnd(NetworkEvent e) { record("net end"); }
            public void onResourceFailed(NetworkEvent e) { record("net failed"); }
            public void onResourceRedirect(NetworkEvent e) { record("net redirect"); }
            public void onResourceData(NetworkEvent e) { record("net data"); }
            public void onResourceHeaders(NetworkEvent e) { record("net headers"); }
        });
        // With only this listener, seen holds network events alone while done still counts down.
        canvas.removeBrowserListener(recorder);
        canvas.addBrowserListener(new BrowserAdapter() {
            public void onLoadComplete(BrowserEvent e) {
                done.countDown();
            }
        });
        load(page("n.html", "Net"));
        // Reset comes between data and end.
        assertEquals("[net start, net headers, net data, net reset, net end]", seen.toString());
        seen.clear();
        // A missing file still completes, so load() returns; it fails without an end.
        load(new File("/nonexistent/page.html").toURI().toString());
        assertTrue(seen.toString(), seen.contains("net failed") && !seen.contains("net end"));
    }

    @Test
    public void mousePressOnThePageReachesTheMouseListenerWithItsElement() throws Exception {
        JFrame frame = new JFrame();
        // The canvas is shown in a frame so the page window exists and takes the mouse event.
        frame.getContentPane().add(canvas.getComponent());
        frame.setSize(300, 200);
        frame.setVisible(true);
        try {
            load(page("m.html", "Mouse", "<p>text</p>"));
            final CountDownLatch pressed = new CountDownLatch(1);
            canvas.addMouseListener(new MouseListener() {
                public void onMousePressed(MouseEvent e) {
                    record("pressed " + e.getTargetElement().getTagName().toLowerCase());
                    pressed.countDown();
                }
                public void onMouseReleased(MouseEvent e) { }
                public void onMouseClicked(MouseEvent e) { }
                public void onMouseEntered(MouseEvent e) { }
                public void onMouseExited(MouseEvent e) { }
            });
            // the page's window, which the engine put in the canvas
            final Component target = ((Container) canvas.getComponent()).getComponent(0);
            // The event is dispatched on the event thread.
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    // Button 1 pressed at 10,10 lands on the <p> text.
                    target.dispatchEvent(new java.awt.event.MouseEvent(target, java.awt.event.MouseEvent.MOUSE_PRESSED,
                            0, InputEvent.BUTTON1_DOWN_MASK, 10, 10, 1, false, 1));
                }
            });
            assertTrue(pressed.await(20, TimeUnit.SECONDS));
            assertTrue(seen.toString(), seen.contains("pressed p"));
        } finally {
            frame.dispose();
        }
    }

    @Test
    public void promptListenerAnswersTheScriptInsteadOfTheDialog() throws Exception {
        canvas.addPromptListener(new PromptListener() {
            public void onPrompt(PromptEvent e) {
                record("prompt " + e.getDialogType() + " " + e.getDialogText());
                // The user name is what prompt() returns. The script writes it into the title,
                // which yields "title Ann".
                e.setUserName("Ann");
                e.setButtonResult(1);
                e.blockPromptDialog();
            }
        });
        load(page("p.html", "Prompt",
                "<script>document.getElementsByTagName('title').item(0).setTextContent(prompt('Name?'))</script>"));
        assertTrue(seen.toString(), seen.contains("prompt 7 Name?") && seen.contains("title Ann"));
    }
}
