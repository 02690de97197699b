/*
 * THE ENGINE STAND-IN: not part of the product. The library embeds a native Gecko engine reached
 * through this JNI class; Gecko cannot be had here, so this plain Java class plays the engine's part
 * (its thread, its browsers, loads, history, pages) and makes the upcalls the native side makes.
 * Pages are parsed with jsoup; see shared/ENGINE.md and README "stubs/".
 */
package com.melralix.server;

import com.melralix.server.applet2.js.Variant;
import com.melralix.server.dom.DomServicesForNative;
import com.melralix.server.dom.result.DomResultHolder;
import com.melralix.server.find.FindBundle;
import com.melralix.server.pointer.ChannelPointer;
import com.melralix.server.pointer.DocumentPointer;
import com.melralix.server.pointer.HistoryPointer;
import com.melralix.server.pointer.MozillaPointer;
import com.melralix.server.pointer.NodePointer;
import com.melralix.server.pointer.PluginPortPointer;
import com.melralix.server.pointer.SupportsPointer;
import com.melralix.server.pointer.SwingWindowPointer;
import com.melralix.server.pointer.TransferablePointer;
import com.melralix.server.pointer.managed.ManagedSupportsPointer;
import com.melralix.server.print.SwingPrintBundle;
import com.melralix.server.swing.SwingWindow;
import com.melralix.swing.IHistoryPage;
import com.melralix.swing.event.BrowserEvent;
import com.melralix.swing.event.NetworkEvent;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class NativeMozillaLibrary {

    // opaque predicates of the product's code: always 0
    public static int branchFlag, breakFlag, flowFlag, modeFlag, stateFlag;

    // ---------------------------------------------------------------- the engine ("Mozilla") thread

    private static final LinkedBlockingQueue<Runnable> events = new LinkedBlockingQueue<Runnable>();
    private static volatile Thread mozillaThread;
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "Mozilla");
            t.setDaemon(true);
            mozillaThread = t;
            return t;
        }
    };

    static {
        threadFactory.newThread(new Runnable() {
            public void run() {
                for (;;) {
                    try {
                        runEvent(events.take());
                    } catch (InterruptedException e) {
                    }
                }
            }
        }).start();
    }

    private static void runEvent(Runnable r) {
        try {
            r.run();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private static boolean onEngine() {
        return Thread.currentThread() == mozillaThread;
    }

    /** Runs the events already posted (the engine's nested event loop); engine thread only. */
    private static void pump() {
        Runnable r;
        while (onEngine() && (r = events.poll()) != null) {
            runEvent(r);
        }
    }

    public static void runOnMozillaThread(Runnable r) {
        events.add(r);
    }

    public static void runOnMozillaThreadSynchronously(final Runnable r, final Object lock, final boolean isEDT) {
        if (onEngine()) {
            r.run();
            return;
        }
        final boolean[] done = new boolean[1];
        synchronized (lock) {
            events.add(new Runnable() {
                public void run() {
                    try {
                        r.run();
                    } finally {
                        synchronized (lock) {
                            done[0] = true;
                            MozillaThreads.setWaitLock(lock);
                            MozillaThreads.exitLock(isEDT);
                            lock.notifyAll();
                        }
                    }
                }
            });
            // waits, running the blocking event tasks fired meanwhile, until exitLock
            MozillaThreads.enterLock(lock, isEDT);
            while (!done[0]) {
                try {
                    lock.wait(5);
                } catch (InterruptedException e) {
                }
            }
        }
    }

    private interface Query {
        Object get() throws Exception;
    }

    /** A query the engine answers on its own thread, the caller waiting as the project's protocol says. */
    private static Object ask(final Query q, Object lock, boolean isEDT) {
        final Object[] out = new Object[1];
        runOnMozillaThreadSynchronously(new Runnable() {
            public void run() {
                try {
                    out[0] = q.get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, lock, isEDT);
        return out[0];
    }

    private static boolean askBool(Query q, Object lock, boolean isEDT) {
        return Boolean.TRUE.equals(ask(q, lock, isEDT));
    }

    private static int askInt(Query q, Object lock, boolean isEDT) {
        Object o = ask(q, lock, isEDT);
        return o == null ? 0 : ((Number) o).intValue();
    }

    /** Waits on the engine thread for a blocking event task's answer, serving the project's queued calls. */
    private static void await(MozillaBrowserCanvas canvas, boolean[] results) {
        for (;;) {
            synchronized (results) {
                if (results[1]) {
                    return;
                }
                try {
                    results.wait(5);
                } catch (InterruptedException e) {
                }
            }
            if (canvas.isDestroyed()) {
                return;
            }
            TaskQueue.flushQueue();
            pump();
        }
    }

    public static void processWindowsMessages(int timeoutMs) {
        pump();
    }

    private static boolean modeless;

    public static void setRunningModeless(boolean b) {
        modeless = b;
    }

    public static void killGTK(Object lock, boolean isEDT) {
        runOnMozillaThreadSynchronously(new Runnable() {
            public void run() {
                for (Object o : new ArrayList<Object>(handles.values())) {
                    if (o instanceof Browser) {
                        destroy((Browser) o);
                    }
                }
            }
        }, lock, isEDT);
    }

    // ---------------------------------------------------------------- handles

    private static final Map<Long, Object> handles = new HashMap<Long, Object>();
    private static long lastAddress = 0x10000;

    private static synchronized long handle(Object o) {
        lastAddress += 16;
        handles.put(lastAddress, o);
        return lastAddress;
    }

    private static synchronized Object lookup(long address) {
        return handles.get(address);
    }

    private static synchronized void release(long address) {
        handles.remove(address);
    }

    private static Browser browser(MozillaPointer p) {
        Object o = p == null ? null : lookup(NativeMozillaCallbacks.unwrapMozillaPointer(p));
        return o instanceof Browser ? (Browser) o : null;
    }

    private static Browser browser(HistoryPointer p) {
        Object o = p == null ? null : lookup(NativeMozillaCallbacks.unwrapHistoryPointer(p));
        return o instanceof Browser ? (Browser) o : null;
    }

    private static Window window(SwingWindowPointer p) {
        Object o = p == null ? null : lookup(NativeMozillaCallbacks.unwrapSwingWindowPointer(p));
        return o instanceof Window ? (Window) o : null;
    }

    /** One native Swing window of a browser. */
    private static final class Window {
        Browser browser;
        SwingWindow swing;
        long address;
    }

    /** One session-history entry. */
    private static final class Entry {
        String url, title, html;

        Entry(String url, String title, String html) {
            this.url = url;
            this.title = title;
            this.html = html;
        }
    }

    /** A browser instance: its canvas, windows, history and the loaded page. */
    private static final class Browser {
        long address;
        MozillaBrowserCanvas canvas;
        Window root, content;
        final List<Entry> history = new ArrayList<Entry>();
        int index = -1, maxLength = 50;
        String url = "about:blank", title = "";
        Document page;
        boolean stopped, loadImages = true, plugins = true, popupParent, editing, focused, scrollBars = true;
        double zoom = 1.0;
        int textZoom = 100, scrollX, scrollY, width, height;
    }

    // ---------------------------------------------------------------- browser creation / destruction

    public static MozillaPointer createNativeBrowserInstance(final MozillaBrowserCanvas canvas, Object lock, boolean isEDT) {
        return (MozillaPointer) ask(new Query() {
            public Object get() {
                Browser b = new Browser();
                b.canvas = canvas;
                b.address = handle(b);
                b.width = canvas.getWidth();
                b.height = canvas.getHeight();
                Rectangle bounds = new Rectangle(0, 0, b.width, b.height);
                b.root = newWindow(b);
                b.root.swing.attach(canvas, bounds, 0, null);
                b.content = newWindow(b);
                b.content.swing.attach(canvas, bounds, 0, b.root.swing);
                return NativeMozillaCallbacks.wrapMozillaPointer(b.address);
            }
        }, lock, isEDT);
    }

    private static Window newWindow(Browser b) {
        Window w = new Window();
        w.browser = b;
        w.address = handle(w);
        w.swing = new SwingWindow(NativeMozillaCallbacks.wrapSwingWindowPointer(w.address));
        return w;
    }

    public static void destroyNativeBrowserInstance(final MozillaPointer p, Object lock, boolean isEDT) {
        runOnMozillaThreadSynchronously(new Runnable() {
            public void run() {
                Browser b = browser(p);
                if (b != null) {
                    destroy(b);
                }
            }
        }, lock, isEDT);
    }

    private static void destroy(Browser b) {
        b.stopped = true;
        b.content.swing.detach();
        b.root.swing.detach();
        release(b.content.address);
        release(b.root.address);
        release(b.address);
    }

    public static String getMozillaVersion(Object lock, boolean isEDT) {
        return (String) ask(new Query() {
            public Object get() {
                return "jsoup " + Jsoup.class.getPackage().getImplementationVersion();
            }
        }, lock, isEDT);
    }

    public static void clearCache() {
    }

    public static void enableLoadImages(MozillaPointer p, boolean b) {
        Browser br = browser(p);
        if (br != null) {
            br.loadImages = b;
        }
    }

    public static void enablePlugins(MozillaPointer p, boolean b) {
        Browser br = browser(p);
        if (br != null) {
            br.plugins = b;
        }
    }

    public static boolean getPopupParentWindow(final MozillaPointer p, Object lock, boolean isEDT) {
        return askBool(new Query() {
            public Object get() {
                Browser b = browser(p);
                return b != null && b.popupParent;
            }
        }, lock, isEDT);
    }

    public static void setPopupParentWindow(MozillaPointer p, boolean b) {
        Browser br = browser(p);
        if (br != null) {
            br.popupParent = b;
        }
    }

    // ---------------------------------------------------------------- navigation

    public static void loadURL(MozillaPointer p, String url) {
        Browser b = browser(p);
        if (b != null) {
            navigate(b, url, null, null, null, -1);
        }
    }

    /** loadHTML(browser, markup, base markup written before it, the page's URL) */
    public static void loadHTML(MozillaPointer p, String html, String baseMarkup, String url) {
        Browser b = browser(p);
        if (b != null) {
            navigate(b, url, (baseMarkup == null ? "" : baseMarkup) + html, null, null, -1);
        }
    }

    public static void loadURLWithPost(MozillaPointer p, int type, String url, byte[] data, String headers, String target) {
        Browser b = browser(p);
        if (b != null) {
            navigate(b, url, null, data, headers, -1);
        }
    }

    public static void stopLoad(MozillaPointer p) {
        Browser b = browser(p);
        if (b != null) {
            b.stopped = true;
        }
    }

    public static void goBack(MozillaPointer p) {
        Browser b = browser(p);
        if (b != null && b.index > 0) {
            go(b, b.index - 1);
        }
    }

    public static void goForward(MozillaPointer p) {
        Browser b = browser(p);
        if (b != null && b.index + 1 < b.history.size()) {
            go(b, b.index + 1);
        }
    }

    public static void reload(MozillaPointer p, int type) {
        Browser b = browser(p);
        if (b != null && b.index >= 0) {
            go(b, b.index);
        }
    }

    private static void go(Browser b, int i) {
        Entry e = b.history.get(i);
        navigate(b, e.url, e.html, null, null, i);
    }

    public static boolean canGoBack(final MozillaPointer p, Object lock, boolean isEDT) {
        return askBool(new Query() {
            public Object get() {
                Browser b = browser(p);
                return b != null && b.index > 0;
            }
        }, lock, isEDT);
    }

    public static boolean canGoForward(final MozillaPointer p, Object lock, boolean isEDT) {
        return askBool(new Query() {
            public Object get() {
                Browser b = browser(p);
                return b != null && b.index + 1 < b.history.size();
            }
        }, lock, isEDT);
    }

    private static BrowserEvent browserEvent(Browser b, String url) {
        BrowserEvent e = new BrowserEvent(b.canvas);
        e.setURL(url);
        return e;
    }

    private static NetworkEvent networkEvent(Browser b, String url, int status, String statusText, String requestHeaders,
                                             String responseHeaders) {
        NetworkEvent e = new NetworkEvent(b.canvas);
        e.setURL(url);
        e.setStatus(status);
        e.setStatusText(statusText);
        e.setRequestHeaders(requestHeaders);
        e.setResponseHeaders(responseHeaders);
        return e;
    }

    private static boolean gone(Browser b) {
        return b.stopped || b.canvas.isDestroyed();
    }

    /**
     * Loads a page on the engine thread, firing the load events as the engine does. html != null: the
     * page's text is given (loadHTML, or a history entry made by it); historyIndex >= 0: a history move.
     */
    private static void navigate(Browser b, String url, String html, byte[] post, String headers, int historyIndex) {
        MozillaBrowserCanvas canvas = b.canvas;
        b.stopped = false;
        if (html == null) {
            boolean[] results = new boolean[2];
            new BrowserEventTask(canvas.getMozillaThread(), canvas, results, browserEvent(b, url));
            await(canvas, results);
            if (results[0] || gone(b)) {
                return;
            }
        }
        canvas.fireLoadStarted(browserEvent(b, url));
        BrowserEvent status = browserEvent(b, url);
        status.setTitle(url);
        canvas.fireStatusChanged(status);
        String requestHeaders = headers == null ? "" : headers;
        canvas.fireResourceStart(networkEvent(b, url, 0, "", requestHeaders, ""));
        byte[] body;
        String type = "text/html", responseHeaders = "", statusText = "OK";
        int code = 200;
        try {
            if (html != null) {
                body = html.getBytes("UTF-8");
            } else {
                URLConnection c = new URL(url).openConnection();
                if (c instanceof HttpURLConnection) {
                    HttpURLConnection h = (HttpURLConnection) c;
                    h.setInstanceFollowRedirects(true);
                    addHeaders(h, headers);
                    if (post != null) {
                        h.setRequestMethod("POST");
                        h.setDoOutput(true);
                        OutputStream out = h.getOutputStream();
                        out.write(post);
                        out.close();
                    }
                    code = h.getResponseCode();
                    statusText = h.getResponseMessage();
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; h.getHeaderFieldKey(i) != null || (i == 0 && h.getHeaderField(0) != null); i++) {
                        if (h.getHeaderFieldKey(i) != null) {
                            sb.append(h.getHeaderFieldKey(i)).append(": ").append(h.getHeaderField(i)).append("\r\n");
                        }
                    }
                    responseHeaders = sb.toString();
                }
                if (c.getContentType() != null) {
                    type = c.getContentType();
                }
                boolean[] results = new boolean[2];
                new NetworkEventTask2(canvas.getMozillaThread(), canvas, results,
                        networkEvent(b, url, code, statusText, requestHeaders, responseHeaders));
                await(canvas, results);
                InputStream in = code >= 400 && c instanceof HttpURLConnection
                        ? ((HttpURLConnection) c).getErrorStream() : c.getInputStream();
                body = read(in);
                if (code >= 400) {
                    throw new java.io.IOException(code + " " + statusText);
                }
            }
        } catch (Exception ex) {
            if (gone(b)) {
                return;
            }
            canvas.fireResourceFailed(networkEvent(b, url, code == 200 ? 0 : code, String.valueOf(ex.getMessage()),
                    requestHeaders, responseHeaders));
            canvas.fireLoadFinished(browserEvent(b, url));
            return;
        }
        if (gone(b)) {
            return;
        }
        NetworkEventTask data = new NetworkEventTask(canvas, code, statusText, responseHeaders, requestHeaders, url);
        data.setThread(canvas.getMozillaThread());
        data.run();
        Document page;
        if (type.startsWith("text/plain")) {
            page = Document.createShell(url);
            page.body().appendElement("pre").text(new String(body, charset(type)));
        } else {
            page = Jsoup.parse(new ByteArrayInputStream(body), charsetOrNull(type), url);
        }
        b.page = page;
        b.url = url;
        b.title = page.title();
        if (historyIndex >= 0) {
            b.index = historyIndex;
        } else {
            while (b.history.size() > b.index + 1) {
                b.history.remove(b.history.size() - 1);
            }
            b.history.add(new Entry(url, b.title, html));
            trim(b);
            b.index = b.history.size() - 1;
        }
        b.history.get(b.index).title = b.title;
        canvas.fireLocationChanged(browserEvent(b, url));
        canvas.fireLoadProgress(browserEvent(b, url));
        BrowserEvent title = browserEvent(b, url);
        title.setTitle(b.title);
        canvas.fireTitleChanged(title);
        canvas.fireResourceEnd(networkEvent(b, url, code, statusText, requestHeaders, responseHeaders));
        b.content.swing.repaint();
        BrowserEvent done = browserEvent(b, url);
        done.setTitle(b.title);
        canvas.fireLoadFinished(done);
    }

    private static void addHeaders(URLConnection c, String headers) {
        if (headers != null) {
            for (String line : headers.split("\r?\n")) {
                int i = line.indexOf(':');
                if (i > 0) {
                    c.setRequestProperty(line.substring(0, i).trim(), line.substring(i + 1).trim());
                }
            }
        }
    }

    private static String charsetOrNull(String type) {
        int i = type.toLowerCase().indexOf("charset=");
        return i < 0 ? null : type.substring(i + 8).replace("\"", "").trim();
    }

    private static String charset(String type) {
        String c = charsetOrNull(type);
        return c == null ? "UTF-8" : c;
    }

    private static byte[] read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0;) {
                out.write(buf, 0, n);
            }
            in.close();
        }
        return out.toByteArray();
    }

    public static void openInWindow(MozillaPointer p, byte[] url, byte[] target, byte[] unused) {
    }

    public static String getTitle(final MozillaPointer p, Object lock, boolean isEDT) {
        return (String) ask(new Query() {
            public Object get() {
                Browser b = browser(p);
                return b == null ? "" : b.title;
            }
        }, lock, isEDT);
    }

    public static String executeScriptWithResult(MozillaPointer p, String script, Object lock, boolean isEDT) {
        return null;
    }

    public static void executeScript(MozillaPointer p, String script) {
    }

    // ---------------------------------------------------------------- history

    public static HistoryPointer getHistory(final MozillaPointer p, Object lock, boolean isEDT) {
        return (HistoryPointer) ask(new Query() {
            public Object get() {
                Browser b = browser(p);
                return NativeMozillaCallbacks.wrapHistoryPointer(b == null ? 0L : b.address);
            }
        }, lock, isEDT);
    }

    public static void releaseHistory(HistoryPointer h) {
        // the history belongs to its browser; the handle holds nothing of its own
    }

    /** Purges the n oldest entries. */
    public static void historyClearEntries(final HistoryPointer h, final int n) {
        runOnMozillaThread(new Runnable() {
            public void run() {
                Browser b = browser(h);
                for (int i = 0; b != null && i < n && b.history.size() > 0; i++) {
                    b.history.remove(0);
                    b.index = Math.max(b.index - 1, b.history.isEmpty() ? -1 : 0);
                }
            }
        });
    }

    public static int historyGetCount(final HistoryPointer h, Object lock, boolean isEDT) {
        return askInt(new Query() {
            public Object get() {
                Browser b = browser(h);
                return b == null ? 0 : b.history.size();
            }
        }, lock, isEDT);
    }

    public static int historyGetIndex(final HistoryPointer h, Object lock, boolean isEDT) {
        return askInt(new Query() {
            public Object get() {
                Browser b = browser(h);
                return b == null ? -1 : b.index;
            }
        }, lock, isEDT);
    }

    public static int historyGetMaxLength(final HistoryPointer h, Object lock, boolean isEDT) {
        return askInt(new Query() {
            public Object get() {
                Browser b = browser(h);
                return b == null ? 0 : b.maxLength;
            }
        }, lock, isEDT);
    }

    /** The entry at i; modifyIndex makes it the current one (as nsISHistory.getEntryAtIndex). */
    public static IHistoryPage historyGetPageAtIndex(final HistoryPointer h, final int i, final boolean modifyIndex,
                                                     Object lock, boolean isEDT) {
        return (IHistoryPage) ask(new Query() {
            public Object get() {
                Browser b = browser(h);
                if (b == null || i < 0 || i >= b.history.size()) {
                    return null;
                }
                if (modifyIndex) {
                    b.index = i;
                }
                Entry e = b.history.get(i);
                return new HistoryPage(e.url, e.title, false);
            }
        }, lock, isEDT);
    }

    public static void historySetMaxLength(final HistoryPointer h, final int n) {
        runOnMozillaThread(new Runnable() {
            public void run() {
                Browser b = browser(h);
                if (b != null && n > 0) {
                    b.maxLength = n;
                    trim(b);
                }
            }
        });
    }

    private static void trim(Browser b) {
        while (b.history.size() > b.maxLength) {
            b.history.remove(0);
            b.index--;
        }
    }

    // ---------------------------------------------------------------- save, snapshot, print

    public static void saveToFile(MozillaPointer p, String filesDir, String path, boolean b) {
    }

    public static BufferedImage savePageToBufferedImage(MozillaPointer p, boolean customScroller, boolean scale,
                                                        Object lock, boolean isEDT) {
        return null;
    }

    public static void print(MozillaPointer p, SwingPrintBundle bundle) {
    }

    public static void printPreview(MozillaPointer source, MozillaPointer target, SwingPrintBundle bundle) {
    }

    // ---------------------------------------------------------------- editing and view

    public static void undoOnFocused(MozillaPointer p) {
    }

    public static void redoOnFocused(MozillaPointer p) {
    }

    public static boolean canDoUndoOnFocused(MozillaPointer p, Object lock, boolean isEDT) {
        return false;
    }

    public static boolean canDoRedoOnFocused(MozillaPointer p, Object lock, boolean isEDT) {
        return false;
    }

    public static boolean getHTMLEditingMode(final MozillaPointer p, Object lock, boolean isEDT) {
        return askBool(new Query() {
            public Object get() {
                Browser b = browser(p);
                return b != null && b.editing;
            }
        }, lock, isEDT);
    }

    public static void setHTMLEditingMode(MozillaPointer p, boolean mode) {
        Browser b = browser(p);
        if (b != null) {
            b.editing = mode;
        }
    }

    public static void copySelection(MozillaPointer p) {
    }

    public static void cutSelection(MozillaPointer p) {
    }

    public static void paste(MozillaPointer p) {
    }

    public static void selectAll(MozillaPointer p) {
    }

    public static void insertHTML(MozillaPointer p, String html) {
    }

    public static String getSelectedText(MozillaPointer p, Object lock, boolean isEDT) {
        return "";
    }

    public static void sendKeyPress(MozillaPointer p, int keyCode, int keyChar) {
    }

    public static void setFocus(MozillaPointer p, boolean gained) {
        Browser b = browser(p);
        if (b != null) {
            b.focused = gained;
        }
    }

    /** totalHeight, currentHeight, yPos, totalWidth, currentWidth, xPos (ScrollBarInfo's order) */
    public static int[] browserGetScrollbarInfo(MozillaPointer p) {
        Browser b = browser(p);
        if (b == null) {
            return new int[6];
        }
        return new int[] {b.height, b.height, b.scrollY, b.width, b.width, b.scrollX};
    }

    public static void showScrollBars(MozillaPointer p, boolean show) {
        Browser b = browser(p);
        if (b != null) {
            b.scrollBars = show;
        }
    }

    public static void scrollToX(MozillaPointer p, int x) {
        Browser b = browser(p);
        if (b != null) {
            b.scrollX = Math.max(0, x);
            b.content.swing.repaint();
        }
    }

    public static void scrollToY(MozillaPointer p, int y) {
        Browser b = browser(p);
        if (b != null) {
            b.scrollY = Math.max(0, y);
            b.content.swing.repaint();
        }
    }

    public static void resize(MozillaPointer p, int w, int h) {
        Browser b = browser(p);
        if (b != null) {
            b.width = w;
            b.height = h;
            b.root.swing.setNativeBounds(0, 0, w, h, false);
            b.content.swing.setNativeBounds(0, 0, w, h, true);
        }
    }

    public static void textZoom(MozillaPointer p, boolean increase) {
        Browser b = browser(p);
        if (b != null) {
            b.textZoom = Math.max(10, b.textZoom + (increase ? 10 : -10));
            b.content.swing.repaint();
        }
    }

    public static void setFullZoom(MozillaPointer p, double zoom) {
        Browser b = browser(p);
        if (b != null && zoom > 0) {
            b.zoom = zoom;
            b.content.swing.repaint();
        }
    }

    public static double getFullZoom(final MozillaPointer p, Object lock, boolean isEDT) {
        Object o = ask(new Query() {
            public Object get() {
                Browser b = browser(p);
                return b == null ? 1.0 : b.zoom;
            }
        }, lock, isEDT);
        return o == null ? 1.0 : ((Double) o).doubleValue();
    }

    public static boolean findInPage(MozillaPointer p, String text, boolean caseSensitive, boolean wholeWord,
                                     boolean wrap, Object lock, boolean isEDT) {
        return false;
    }

    public static void findAndSurround(MozillaPointer p, String text, int rgb, int flags, FindBundle bundle, int timesliceMs) {
    }

    public static void findClearMatches(MozillaPointer p) {
    }

    public static void findNextMatch(MozillaPointer p, int flags) {
    }

    // ---------------------------------------------------------------- DOM

    public static DocumentPointer getDocumentPointer(MozillaPointer p, Object lock, boolean isEDT) {
        return null;
    }

    public static Object domCommand(MozillaPointer p, Object target, int command, Object[] args, Object lock, boolean isEDT) {
        return null;
    }

    public static Object getW3CDocument(MozillaPointer p, DomServicesForNative services) {
        return null;
    }

    public static Object getW3CNode(NodePointer n, DomServicesForNative services) {
        return null;
    }

    public static void invokeDomMethod(ManagedSupportsPointer target, String iface, String method, String signature,
                                       Object[] args, DomResultHolder holder) {
    }

    public static void releaseSupportsPointer(SupportsPointer p) {
    }

    // ---------------------------------------------------------------- prefs, cookies, certificates, proxy

    private static final Map<String, Object> prefs = new HashMap<String, Object>();

    public static void setBoolPref(String name, boolean v) {
        synchronized (prefs) {
            prefs.put(name, v);
        }
    }

    public static void setIntPref(String name, int v) {
        synchronized (prefs) {
            prefs.put(name, v);
        }
    }

    public static void setStringPref(String name, String v) {
        synchronized (prefs) {
            prefs.put(name, v);
        }
    }

    private static Object pref(String name) {
        synchronized (prefs) {
            return prefs.get(name);
        }
    }

    public static boolean getBoolPref(String name, Object lock, boolean isEDT) {
        return Boolean.TRUE.equals(pref(name));
    }

    public static int getIntPref(String name, Object lock, boolean isEDT) {
        Object o = pref(name);
        return o instanceof Integer ? ((Integer) o).intValue() : 0;
    }

    public static String getStringPref(String name, Object lock, boolean isEDT) {
        Object o = pref(name);
        return o instanceof String ? (String) o : null;
    }

    public static void setProxy(int protocol, String host, int port) {
    }

    public static void setCookie(String url, String cookie) {
    }

    public static String getCookie(String url, Object lock, boolean isEDT) {
        return null;
    }

    public static void deleteAllCookies() {
    }

    public static Object[] getCertificates(Object lock, boolean isEDT) {
        return new Object[0];
    }

    public static String[] getCertificateNameList(Object lock, boolean isEDT) {
        return new String[0];
    }

    public static byte[] getCertificateByName(String name, Object lock, boolean isEDT) {
        return null;
    }

    public static boolean getCertificateTrust(byte[] der, int len, Object lock, boolean isEDT) {
        return false;
    }

    public static void importCertificate(byte[] der, int len, boolean trusted, Object lock, boolean isEDT) {
    }

    public static void setCertificateTrust(byte[] der, int len, boolean trusted, Object lock, boolean isEDT) {
    }

    public static void deleteCertificate(byte[] der, int len, Object lock, boolean isEDT) {
    }

    public static void importCertificateAuthorityCertificate(byte[] der) {
    }

    public static void importPkcs12File(String path, String passphrase) {
    }

    public static void registerImage(int id, BufferedImage image) {
    }

    // ---------------------------------------------------------------- custom protocols

    public static void registerProtocol(MozillaPointer p, String scheme) {
    }

    public static void protocolOnStart(MozillaPointer p, ChannelPointer c, String mime) {
    }

    public static void protocolOnStop(MozillaPointer p, ChannelPointer c, int status) {
    }

    public static void protocolOnData(MozillaPointer p, ChannelPointer c, byte[] data) {
    }

    // ---------------------------------------------------------------- input, paint, clipboard, plugins

    public static void dispatchMouseEvent(SwingWindowPointer w, int x, int y, int clicks, int button, int modifiers,
                                          int kind, boolean popupTrigger, boolean shift, boolean ctrl) {
    }

    public static void dispatchMouseScrollEvent(SwingWindowPointer w, int x, int y, int dx, int rotation, int dy, int dz,
                                                int scrollType) {
    }

    public static void dispatchKeyEvent(SwingWindowPointer w, char c, int awtKeyCode, int eventType, int modifiers) {
    }

    public static void dispatchWindowsKeyEvent(SwingWindowPointer w, char c, int v, int k, int code, int type, long wcode,
                                               long flags) {
    }

    public static void dispatchOsxKeyEvent(SwingWindowPointer w, char c, int v, int k, int code, int kind, long mods,
                                           String text, String altText, boolean repeat, int macKeyCode) {
    }

    public static void dispatchXlibKeyEvent(SwingWindowPointer w, char c, int v, int k, int code, int type, int mods,
                                            int keySym) {
    }

    public static void startSwingWindowPaint(SwingWindowPointer w, int x, int y, int width, int height, Graphics g,
                                             Object handle, Object token) {
    }

    public static void startSwingWindowPaintNow(SwingWindowPointer w, int x, int y, int width, int height, Graphics g) {
    }

    public static void swingWindowBoundsChanged(SwingWindowPointer w, int x, int y, int width, int height, int ox, int oy,
                                                int ow, int oh) {
    }

    public static void swingWindowFocusChanged(SwingWindowPointer w, boolean gained, boolean oppositeInside) {
    }

    public static void swingWindowHierarchyChanged(SwingWindowPointer w, boolean removed, Component nativeComponent) {
    }

    public static void swingWindowMouseAt(SwingWindowPointer w, int x, int y) {
    }

    public static boolean swingTransferableIsFlavourSupported(TransferablePointer t, String flavor, Object lock, boolean isEDT) {
        return false;
    }

    public static Object swingTransferableGetData(TransferablePointer t, String flavor, Object lock, boolean isEDT) {
        return null;
    }

    public static void shutdownPlugin(PluginPortPointer port, Object lock, boolean isEDT) {
    }

    // ---------------------------------------------------------------- applets and LiveConnect

    public static void foreignObjectSetProperty(ManagedSupportsPointer o, String name, int index, Variant value) {
    }

    public static Object foreignObjectGetProperty(ManagedSupportsPointer o, String name, int index) {
        return null;
    }

    public static Object foreignObjectCallFunction(ManagedSupportsPointer o, String method, Object[] args) {
        return null;
    }

    public static Object foreignObjectEval(ManagedSupportsPointer o, String script) {
        return null;
    }

    public static void foreignObjectRemoveProperty(ManagedSupportsPointer o, String name) {
    }

    public static Object appletGetWindow(ManagedSupportsPointer instanceOwner) {
        return null;
    }

    public static void appletShowDocument(ManagedSupportsPointer instanceOwner, String url, String target) {
    }

    public static void appletShowStatus(ManagedSupportsPointer instanceOwner, String status) {
    }

    // ---------------------------------------------------------------- engine loading (the loaders stay the project's)

    public static void safeLoad(String path) {
    }

    public static int preloadWindowsActivationContext(String lib, String assemblyDir) {
        return 0;
    }

    public static void preloadOsxLibraryWithNsAddImage(String path, long options) {
    }
}
