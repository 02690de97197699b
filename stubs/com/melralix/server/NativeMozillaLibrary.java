/*
 * THE ENGINE STAND-IN: not part of the product. The library embeds a native Gecko engine reached
 * through this JNI class; Gecko cannot be had here, so this plain Java class plays the engine's part
 * (its thread, browsers and windows, loads, history, the page's DOM, scripts, painting, input) and
 * makes the upcalls the native side makes. Pages are parsed with jsoup and scripts run in Rhino;
 * see the README, "stubs/".
 */
package com.melralix.server;

import com.melralix.events.BrowserEvent2;
import com.melralix.server.applet2.js.Variant;
import com.melralix.server.draw.DrawTarget;
import com.melralix.server.draw.shape.Point2;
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
import com.melralix.server.prompt.PromptResult;
import com.melralix.server.swing.SwingGfxFont;
import com.melralix.server.swing.SwingWindow;
import com.melralix.server.swing.drawtypes.PathCommand;
import com.melralix.server.swing.drawtypes.path.SwingPathObject;
import com.melralix.server.swing.font.FontSpec;
import com.melralix.server.swing.font.TextRun;
import com.melralix.swing.IHistoryPage;
import com.melralix.swing.event.BrowserEvent;
import com.melralix.swing.event.NetworkEvent;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;

import org.jsoup.Jsoup;
import org.jsoup.helper.W3CDom;
import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;
import org.w3c.dom.ranges.RangeException;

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
                            if (isEDT) {
                                MozillaThreads.setWaitLock(lock);
                                MozillaThreads.exitLock(isEDT);
                            }
                            lock.notifyAll();
                        }
                    }
                }
            });
            // the event thread waits running the blocking event tasks fired meanwhile, until exitLock (another
            // thread would run them holding the lock, which is the AWT tree lock, so their dialogs could not show)
            if (isEDT) {
                MozillaThreads.enterLock(lock, isEDT);
            }
            while (!done[0]) {
                try {
                    lock.wait(5);
                } catch (InterruptedException e) {
                }
            }
        }
    }

    interface Query {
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
    static void await(MozillaBrowserCanvas canvas, boolean[] results, int done) {
        for (;;) {
            synchronized (results) {
                if (results[done]) {
                    return;
                }
                try {
                    results.wait(5);
                } catch (InterruptedException e) {
                }
            }
            if (canvas.isDestroyed() || results[done]) {
                return;
            }
            TaskQueue.flushQueue();
            pump();
        }
    }

    public static void processWindowsMessages(int timeoutMs) {
        pump();
    }

    /** Gecko stops blocking on modal dialogs; the stand-in's waits (await) always keep serving the project's calls. */
    public static void setRunningModeless(boolean b) {
    }

    public static void killGTK(Object lock, boolean isEDT) {
        runOnMozillaThreadSynchronously(new Runnable() {
            public void run() {
                for (Browser b : browsers()) {
                    destroy(b);
                }
            }
        }, lock, isEDT);
    }

    // ---------------------------------------------------------------- handles

    private static final Map<Long, Object> handles = new HashMap<Long, Object>();
    private static final Map<Object, Long> addresses = new IdentityHashMap<Object, Long>();
    private static final Map<Long, Integer> references = new HashMap<Long, Integer>();
    private static long lastAddress = 0x10000;

    /** The address of an engine object; the same object keeps its address; each call counts one reference. */
    static synchronized long handle(Object o) {
        Long a = addresses.get(o);
        if (a == null) {
            lastAddress += 16;
            a = lastAddress;
            handles.put(a, o);
            addresses.put(o, a);
        }
        Integer n = references.get(a);
        references.put(a, n == null ? 1 : n + 1);
        return a;
    }

    static synchronized List<Browser> browsers() {
        List<Browser> out = new ArrayList<Browser>();
        for (Object o : handles.values()) {
            if (o instanceof Browser) {
                out.add((Browser) o);
            }
        }
        return out;
    }

    static synchronized Object lookup(long address) {
        return handles.get(address);
    }

    /** Drops one reference; the object is forgotten with its last one. */
    static synchronized void release(long address) {
        Integer n = references.get(address);
        if (n != null && n > 1) {
            references.put(address, n - 1);
        } else {
            references.remove(address);
            addresses.remove(handles.remove(address));
        }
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
    static final class Window {
        Browser browser;
        SwingWindow swing;
        long address;
    }

    /** One session-history entry. */
    static final class Entry {
        String url, title, html;

        Entry(String url, String title, String html) {
            this.url = url;
            this.title = title;
            this.html = html;
        }
    }

    /** A browser instance: its canvas, windows, history and the loaded page. */
    static final class Browser {
        long address;
        MozillaBrowserCanvas canvas;
        Window root, content;
        final List<Entry> history = new ArrayList<Entry>();
        int index = -1, maxLength = 50;
        String url = "about:blank", title = "";
        Document dom;
        String source = "", charset = "UTF-8";
        Scriptable scope;
        Node focus, pressed;
        String selection;
        final List<String> undo = new ArrayList<String>(), redo = new ArrayList<String>();
        final List<Element> matches = new ArrayList<Element>();
        final java.util.Set<String> protocols = new java.util.HashSet<String>();
        int findPos, match = -1;
        volatile int load; // the current load's number: a newer load, a stop or the end of the browser ends it
        int fetching = -1; // the load whose response is being fetched (from fetchURL over connection), else -1
        String fetchURL;
        volatile URLConnection connection;
        boolean loadImages = true, plugins = true, popupParent, editing, focused, scrollBars = true;
        double zoom = 1.0;
        int textZoom = 100, scrollX, scrollY, width, height;
        double[] paper; // a print preview's paper (shown as print lays the page out on it)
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
                b.dom = new W3CDom().namespaceAware(false).fromJsoup(Jsoup.parse("")); // the initial about:blank
                Rectangle bounds = new Rectangle(0, 0, b.width, b.height);
                b.root = newWindow(b);
                b.root.swing.attach(canvas, bounds, 0, null);
                b.content = newWindow(b);
                b.content.swing.attach(canvas, bounds, 0, b.root.swing);
                return NativeMozillaCallbacks.wrapMozillaPointer(b.address);
            }
        }, lock, isEDT);
    }

    static Window newWindow(Browser b) {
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
        EngineApplets.leave(b);
        b.load++;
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
        EngineServices.clearCache();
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

    public static void loadURLWithPost(MozillaPointer p, int type, String url, byte[] data, String headers, String referrer) {
        Browser b = browser(p);
        if (b != null) { // no data: a GET
            navigate(b, url, null, data == null || data.length == 0 ? null : data,
                    referrer == null || referrer.length() == 0 ? headers : headers + "\r\nReferer: " + referrer, -1);
        }
    }

    /** A stop ends the load: a response still being fetched is dropped, its load ends as failed. */
    public static void stopLoad(MozillaPointer p) {
        Browser b = browser(p);
        if (b != null && b.fetching == b.load++) {
            if (b.connection instanceof HttpURLConnection) {
                ((HttpURLConnection) b.connection).disconnect();
            }
            b.canvas.fireResourceFailed(networkEvent(b, b.fetchURL, 0, "stopped", "", ""));
            b.canvas.fireLoadFinished(browserEvent(b, b.fetchURL));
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

    /**
     * History entries keep no POST data, so going back to a posted page loads it with GET in this
     * stub, where Gecko's session history sends the post data again.
     */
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

    /** The title event for the page's title (b.title). */
    static void fireTitle(Browser b, String url) {
        BrowserEvent title = browserEvent(b, url);
        title.setTitle(b.title);
        b.canvas.fireTitleChanged(title);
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

    private static boolean gone(Browser b, int load) {
        return b.load != load || b.canvas.isDestroyed();
    }

    /**
     * Loads a page on the engine thread, firing the load events as the engine does. html != null: the
     * page's text is given (loadHTML, or a history entry made by it); historyIndex >= 0: a history move.
     */
    private static void navigate(Browser b, String url, String html, byte[] post, String headers, int historyIndex) {
        MozillaBrowserCanvas canvas = b.canvas;
        int load = ++b.load;
        if (html == null && MozillaBrowserCanvas.getDialogFlag(canvas)) { // load intercept events enabled
            boolean[] results = new boolean[2];
            BrowserEvent before = browserEvent(b, url);
            before.setHeaders(headers == null ? "" : headers);
            before.setPOSTData(post == null ? null : new String(post, java.nio.charset.StandardCharsets.ISO_8859_1));
            new BrowserEventTask(canvas.getMozillaThread(), canvas, results, before);
            await(canvas, results, 1);
            pump(); // the calls made meanwhile (a stop, a newer load) come first, as the engine's loads are asynchronous
            if (results[0] || gone(b, load)) {
                return;
            }
            headers = before.getHeaders(); // the request goes with the headers the intercept left
        }
        canvas.fireLoadStarted(browserEvent(b, url));
        BrowserEvent status = browserEvent(b, url);
        status.setTitle(url);
        canvas.fireStatusChanged(status);
        String requestHeaders = headers == null || !canvas.getHTTPHeadersEnabled() ? "" : headers;
        canvas.fireResourceStart(networkEvent(b, url, 0, "", requestHeaders, ""));
        int colon = url.indexOf(':');
        if (html == null && colon > 0 && b.protocols.contains(url.substring(0, colon))) {
            // a registered scheme: the project's protocol handler fills a channel (protocolOn*)
            Channel ch = new Channel();
            ch.browser = b;
            ch.url = url;
            ch.historyIndex = historyIndex;
            ch.load = load;
            ProtocolEventTask task = new ProtocolEventTask(canvas, url, NativeMozillaCallbacks.wrapChannelPointer(handle(ch)));
            task.setThread(canvas.getMozillaThread());
            task.run();
            return;
        }
        byte[] body;
        String type = "text/html", responseHeaders = "";
        Object[] hit;
        if (html != null || url.startsWith("about:")) {
            body = (html == null ? "" : html).getBytes(java.nio.charset.StandardCharsets.UTF_8);
        } else if (post == null && (hit = EngineServices.cached(url)) != null) { // body, type, headers from the cache
            body = (byte[]) hit[0];
            type = (String) hit[1];
            responseHeaders = (String) hit[2];
        } else {
            b.fetching = load;
            b.fetchURL = url;
            b.connection = null;
            final String sent = headers;
            new Thread(new Runnable() {
                public void run() {
                    fetch(b, url, post, sent, requestHeaders, historyIndex, load);
                }
            }, "fetch " + url).start();
            return;
        }
        show(b, url, html, body, type, 200, "OK", requestHeaders, responseHeaders, historyIndex, load);
    }

    /**
     * The network part of a load, on a thread of its own so that the engine thread stays free and a stop ends the
     * load at once; each of its events, and then the page, is handed back to the engine thread while the load lasts.
     */
    private static void fetch(final Browser b, final String url, final byte[] post, final String headers,
                              final String requestHeaders, final int historyIndex, final int load) {
        final MozillaBrowserCanvas canvas = b.canvas;
        final String[] response = {"text/html", "", "OK"}; // type, headers, status text
        final int[] code = {200};
        try {
            URLConnection c = b.connection = new URL(url).openConnection(proxy(new URL(url)));
            for (String auth = null; c instanceof HttpURLConnection; ) {
                final HttpURLConnection h = (HttpURLConnection) c;
                EngineServices.secure(h, canvas);
                h.setInstanceFollowRedirects(false);
                if (cookieHeader(url).length() > 0) {
                    h.setRequestProperty("Cookie", cookieHeader(url));
                }
                addHeaders(h, headers);
                addHeaders(h, auth);
                if (post != null) {
                    h.setRequestMethod("POST");
                    h.setDoOutput(true);
                    OutputStream out = h.getOutputStream();
                    out.write(post);
                    out.close();
                }
                code[0] = h.getResponseCode();
                response[2] = h.getResponseMessage();
                final String moved = (String) step(b, load, new Query() {
                    public Object get() throws Exception {
                        return EngineBrowsing.redirect(canvas, h, code[0], requestHeaders);
                    }
                });
                if (moved != null) {
                    step(b, load, new Query() {
                        public Object get() {
                            navigate(b, moved, null, code[0] == 307 || code[0] == 308 ? post : null, headers, historyIndex);
                            return null;
                        }
                    });
                    return;
                }
                if ((code[0] == 401 || code[0] == 407) && auth == null && (auth = (String) step(b, load, new Query() {
                    public Object get() {
                        return authorize(b, h, code[0]);
                    }
                })) != null) {
                    c = b.connection = new URL(url).openConnection(proxy(new URL(url)));
                    continue;
                }
                if (cookiesAccepted()) {
                    cookies.put(h.getURL().toURI(), h.getHeaderFields());
                }
                StringBuilder sb = new StringBuilder();
                for (int i = 0; h.getHeaderFieldKey(i) != null || (i == 0 && h.getHeaderField(0) != null); i++) {
                    if (h.getHeaderFieldKey(i) != null) {
                        sb.append(h.getHeaderFieldKey(i)).append(": ").append(h.getHeaderField(i)).append("\r\n");
                    }
                }
                response[1] = canvas.getHTTPHeadersEnabled() ? sb.toString() : "";
                break;
            }
            c.connect(); // a missing file fails here, before any headers
            if (c.getContentType() != null) {
                response[0] = c.getContentType();
            }
            step(b, load, new Query() {
                public Object get() {
                    boolean[] results = new boolean[2];
                    new NetworkEventTask2(canvas.getMozillaThread(), canvas, results,
                            networkEvent(b, url, code[0], response[2], requestHeaders, response[1]));
                    await(canvas, results, 1);
                    return null;
                }
            });
            InputStream in = code[0] >= 400 && c instanceof HttpURLConnection
                    ? ((HttpURLConnection) c).getErrorStream() : c.getInputStream();
            final byte[] body = read(in);
            if (post == null && code[0] == 200) {
                EngineServices.cache(url, c.getHeaderField("Cache-Control"), body, response[0], response[1]);
            }
            step(b, load, new Query() {
                public Object get() {
                    b.fetching = -1;
                    show(b, url, null, body, response[0], code[0], response[2], requestHeaders, response[1], historyIndex, load);
                    return null;
                }
            });
        } catch (final Exception ex) {
            try {
                step(b, load, new Query() {
                    public Object get() {
                        b.fetching = -1;
                        canvas.fireResourceFailed(networkEvent(b, url, 0, String.valueOf(ex.getMessage()), requestHeaders, response[1]));
                        canvas.fireLoadFinished(browserEvent(b, url));
                        return null;
                    }
                });
            } catch (Exception stopped) {
            }
        }
    }

    /** Runs q on the engine thread for a fetch thread, with its result, as long as the load lasts (else it throws). */
    private static Object step(final Browser b, final int load, final Query q) throws Exception {
        return onEngineThread(new Query() {
            public Object get() throws Exception {
                if (gone(b, load)) {
                    throw new java.io.InterruptedIOException("stopped");
                }
                return q.get();
            }
        });
    }

    /** Runs q on the engine thread (at once if called there), the caller waiting for its result or exception. */
    static Object onEngineThread(final Query q) throws Exception {
        if (onEngine()) {
            return q.get();
        }
        final Object[] out = new Object[2];
        final java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        runOnMozillaThread(new Runnable() {
            public void run() {
                try {
                    out[0] = q.get();
                } catch (Exception e) {
                    out[1] = e;
                } finally {
                    done.countDown();
                }
            }
        });
        done.await();
        if (out[1] != null) {
            throw (Exception) out[1];
        }
        return out[0];
    }

    /** Second half of a load: the data event, then the page is parsed and shown, or saved if it is no page. */
    private static void show(Browser b, String url, String html, byte[] body, String type, int code, String statusText,
                             String requestHeaders, String responseHeaders, int historyIndex, int load) {
        MozillaBrowserCanvas canvas = b.canvas;
        if (gone(b, load)) {
            return;
        }
        NetworkEventTask data = new NetworkEventTask(canvas, code, statusText, responseHeaders, requestHeaders, url);
        data.setThread(canvas.getMozillaThread());
        data.run();
        if (!type.matches("(?s)(text/|application/xhtml|content/unknown).*") || responseHeaders.matches("(?is).*disposition:\\s*attachment.*")) {
            download(b, url, body);
            canvas.fireResourceEnd(networkEvent(b, url, code, statusText, requestHeaders, responseHeaders));
            canvas.fireLoadFinished(browserEvent(b, url));
            return;
        }
        org.jsoup.nodes.Document page;
        try {
            if (type.startsWith("text/plain")) {
                page = org.jsoup.nodes.Document.createShell(url);
                page.body().appendElement("pre").text(new String(body, charset(type)));
            } else {
                page = Jsoup.parse(new ByteArrayInputStream(body), charsetOrNull(type), url);
            }
        } catch (java.io.IOException e) {
            canvas.fireResourceFailed(networkEvent(b, url, code, String.valueOf(e.getMessage()), requestHeaders, responseHeaders));
            canvas.fireLoadFinished(browserEvent(b, url));
            return;
        }
        canvas.fireResourceReset(networkEvent(b, url, code, statusText, requestHeaders, responseHeaders)); // the document is reset for the new page
        b.charset = page.charset().name();
        b.source = new String(body, page.charset());
        b.dom = new W3CDom().namespaceAware(false).fromJsoup(page);
        b.scope = null;
        b.focus = null;
        b.selection = null; // the find position, matches, selection, edit history and scroll position were the old page's
        b.findPos = b.scrollX = b.scrollY = 0;
        b.match = -1;
        b.matches.clear();
        b.undo.clear();
        b.redo.clear();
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
        EngineApplets.start(b);
        for (Element script : elements(b.dom, "script")) {
            // Scripts with a src attribute are never fetched or run in this stub, unlike Gecko,
            // which loads and runs them in document order.
            if (!script.hasAttribute("src")) {
                eval(b, script.getTextContent());
            }
        }
        b.title = title(b);
        b.history.get(b.index).title = b.title;
        canvas.fireLoadProgress(browserEvent(b, url));
        fireTitle(b, url);
        if (b.loadImages) {
            EngineServices.loadImages(canvas, b.url, page.select("img[src]").eachAttr("src"));
        }
        NetworkEvent end = networkEvent(b, url, code, statusText, requestHeaders, responseHeaders);
        if (code >= 400) canvas.fireResourceFailed(end); else canvas.fireResourceEnd(end);
        EnginePaint.invalidate(b.content.swing);
        BrowserEvent done = browserEvent(b, url);
        done.setTitle(b.title);
        canvas.fireLoadFinished(done);
    }

    /** A Basic challenge (401 from the server, 407 from the proxy): the project's auth prompt (flags: 1 host, 2 proxy)
     *  gives the credentials for one more try; null if none. */
    private static String authorize(Browser b, HttpURLConnection h, int code) {
        String challenge = h.getHeaderField(code == 401 ? "WWW-Authenticate" : "Proxy-Authenticate");
        // Only Basic challenges get a prompt in this stub; Gecko also answers Digest and other
        // schemes.
        if (challenge == null || !challenge.trim().toLowerCase().startsWith("basic")) {
            return null;
        }
        String realm = challenge.replaceAll("(?i).*realm=\"?([^\",]*).*", "$1");
        com.melralix.server.prompt.AuthPromptResult r = NativeMozillaCallbacks.showAuthPrompt(b.canvas, 0, code == 401 ? 1 : 2,
                realm + " (" + h.getURL().getHost() + ")", "", realm, null, null);
        if (r == null) {
            return null;
        }
        String user = NativeMozillaCallbacks.authPromptResultGetUsername(r), pass = NativeMozillaCallbacks.authPromptResultGetPassword(r);
        return (code == 401 ? "Authorization: Basic " : "Proxy-Authorization: Basic ") + java.util.Base64.getEncoder()
                .encodeToString(((user == null ? "" : user) + ":" + (pass == null ? "" : pass)).getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** The proxy the engine's prefs set for the URL (manual or automatic configuration, network.proxy.*), else none. */
    private static java.net.Proxy proxy(URL u) {
        // Only types 1 (manual) and 2 (automatic configuration URL) are read; 4 (auto-detect) and
        // 5 (system settings), which Gecko honours, give no proxy in this stub.
        if (Integer.valueOf(2).equals(pref("network.proxy.type"))) {
            return EngineServices.autoProxy(String.valueOf(pref("network.proxy.autoconfig_url")), u);
        }
        Object host = pref(u.getProtocol().equals("https") ? "network.proxy.ssl" : "network.proxy.http");
        Object port = pref(u.getProtocol().equals("https") ? "network.proxy.ssl_port" : "network.proxy.http_port");
        for (String bypass : String.valueOf(pref("network.proxy.no_proxies_on")).split("[,\\s]+")) {
            if (bypass.length() > 0 && u.getHost().endsWith(bypass)) {
                return java.net.Proxy.NO_PROXY;
            }
        }
        return Integer.valueOf(1).equals(pref("network.proxy.type")) && host instanceof String && port instanceof Integer
                && !u.getProtocol().equals("file") ? new java.net.Proxy(java.net.Proxy.Type.HTTP,
                new java.net.InetSocketAddress((String) host, (Integer) port)) : java.net.Proxy.NO_PROXY;
    }

    /** A response that is no page: the project asks where to save it (SavePromptTask), then the bytes are written. */
    private static void download(Browser b, String url, byte[] body) {
        String name = url.replaceAll("[?#].*", "").replaceAll(".*/", "");
        BrowserEvent2 event = new BrowserEvent2(b.canvas, url, name, name);
        boolean[] results = new boolean[2];
        new SavePromptTask(b.canvas.getMozillaThread(), b.canvas, results, event, true);
        await(b.canvas, results, 0);
        if (event.getStatus() != null && event.getStatus().length() > 0) {
            try {
                java.nio.file.Files.write(java.nio.file.Paths.get(event.getStatus()), body);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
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

    static byte[] read(InputStream in) throws java.io.IOException {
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

    /** Opens url in a new browser: created by the project (in the opener's thread group), announced by the
     *  window-open task (with the size the features ask for, else the opener's), sized if they ask, then loaded. */
    public static void openInWindow(MozillaPointer p, byte[] url, byte[] target, byte[] features) {
        Browser b = browser(p);
        if (b == null || url == null) {
            return;
        }
        MozillaBrowserCanvas popup = (MozillaBrowserCanvas) new ThreadGroupSwitcher().runInGroup(b.canvas,
                new BrowserFactorySupplier());
        int width = EngineBrowsing.feature(features, "width", b.width), height = EngineBrowsing.feature(features, "height", b.height);
        WindowOpenTask task = new WindowOpenTask(b.canvas, width, height, popup, 0);
        task.setThread(b.canvas.getMozillaThread());
        task.run();
        if (EngineBrowsing.feature(features, "width", -1) >= 0 || EngineBrowsing.feature(features, "height", -1) >= 0) {
            EngineBrowsing.resize(popup, width, height); // the new window is sized as its features ask
        }
        final MozillaPointer popupPointer = popup.getPointer();
        final String address = resolve(b.url, new String(url, java.nio.charset.StandardCharsets.UTF_8));
        runOnMozillaThread(new Runnable() {
            public void run() {
                loadURL(popupPointer, address);
            }
        });
    }

    public static String getTitle(final MozillaPointer p, Object lock, boolean isEDT) {
        return (String) ask(new Query() {
            public Object get() {
                Browser b = browser(p);
                return b == null ? "" : b.title;
            }
        }, lock, isEDT);
    }

    public static String executeScriptWithResult(final MozillaPointer p, final String script, Object lock, boolean isEDT) {
        return (String) ask(new Query() {
            public Object get() {
                Browser b = browser(p);
                Object r = b == null ? null : eval(b, script);
                Context.enter(); // an object's string value is computed by script
                try {
                    return r == null || r instanceof Undefined ? null : Context.toString(r);
                } finally {
                    Context.exit();
                }
            }
        }, lock, isEDT);
    }

    /** Evaluates script text in the page's scope (Rhino); an error becomes the engine's JavaScript error event. */
    static Object eval(Browser b, String script) {
        if (b.dom == null || !Boolean.TRUE.equals(pref("javascript.enabled"))) {
            return null;
        }
        Context cx = Context.enter();
        try {
            if (b.scope == null) {
                ScriptableObject scope = cx.initStandardObjects();
                scope.put("window", scope, scope);
                EngineBrowsing.window(scope, b.canvas);
                scope.put("document", scope, new EngineDocument(b, scope));
                for (int type : new int[] {0, 2, 7}) {
                    scope.put(type == 0 ? "alert" : type == 2 ? "confirm" : "prompt", scope, new Dialog(b, type));
                }
                EngineApplets.expose(b, b.scope = scope);
            }
            Object r = cx.evaluateString(b.scope, script, b.url, 1, null);
            return r instanceof org.mozilla.javascript.Wrapper ? ((org.mozilla.javascript.Wrapper) r).unwrap() : r;
        } catch (RhinoException e) {
            new JavascriptEventTask(e.details(), e.sourceName(), script, e.lineNumber(), e.columnNumber(), 0).run();
            return null;
        } finally {
            Context.exit();
        }
    }

    /** alert (0), confirm (2) and prompt (7) of a page scope: the engine's prompt upcall. */
    private static final class Dialog extends BaseFunction {
        final Browser b;
        final int type;

        Dialog(Browser b, int type) {
            this.b = b;
            this.type = type;
        }

        public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
            String text = args.length > 0 ? Context.toString(args[0]) : "";
            String value = args.length > 1 ? Context.toString(args[1]) : "";
            PromptResult r = NativeMozillaCallbacks.showPrompt(b.canvas, type, b.title, text, value, null, false, 0,
                    null, null, null);
            if (type == 0) {
                return Undefined.instance;
            }
            boolean ok = NativeMozillaCallbacks.promptResultGetConfirmValue(r);
            return type == 2 ? Boolean.valueOf(ok) : ok ? NativeMozillaCallbacks.promptResultGetStringValue(r) : null;
        }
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

    /** Saves the page's document (its current DOM as markup) to path; the page has no separate resources here. */
    public static void saveToFile(MozillaPointer p, String filesDir, String path, boolean b) {
        Browser br = browser(p);
        if (br != null && br.dom != null) {
            try {
                java.nio.file.Files.write(java.nio.file.Paths.get(path),
                        ("<!DOCTYPE html>\n" + html(br.dom.getDocumentElement(), true)).getBytes(br.charset));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A snapshot of the page painted by the content window (the project's paint path): the part shown, or with the
     * content scroller the whole page (painted a window at a time); with scale, scaled to the canvas's size.
     */
    public static BufferedImage savePageToBufferedImage(final MozillaPointer p, final boolean customScroller, final boolean scale,
                                                        Object lock, boolean isEDT) {
        return (BufferedImage) ask(new Query() {
            public Object get() {
                Browser b = browser(p);
                SwingWindow w = b == null ? null : b.content.swing;
                if (w == null || w.getWidth() <= 0 || w.getHeight() <= 0) {
                    return null;
                }
                int[] size = customScroller ? extent(b) : new int[] {w.getWidth(), w.getHeight()};
                BufferedImage image = new BufferedImage(size[0], size[1], BufferedImage.TYPE_INT_RGB);
                int scrollX = b.scrollX, scrollY = b.scrollY;
                boolean bars = b.scrollBars;
                b.scrollBars = bars && !customScroller; // the whole page is painted without the window's scroll bars
                for (int y = 0; y < size[1]; y += w.getHeight()) {
                    for (int x = 0; x < size[0]; x += w.getWidth()) {
                        b.scrollX = customScroller ? x : scrollX;
                        b.scrollY = customScroller ? y : scrollY;
                        EngineApplets.place(b);
                        Graphics2D g = image.createGraphics();
                        g.translate(x - w.getX(), y - w.getY());
                        w.paintNested(g);
                        g.dispose();
                    }
                }
                b.scrollX = scrollX;
                b.scrollY = scrollY;
                b.scrollBars = bars;
                EngineApplets.place(b);
                if (scale && b.canvas.getWidth() > 0 && b.canvas.getHeight() > 0) {
                    BufferedImage scaled = new BufferedImage(b.canvas.getWidth(), b.canvas.getHeight(), BufferedImage.TYPE_INT_RGB);
                    Graphics2D g = scaled.createGraphics();
                    g.setRenderingHint(java.awt.RenderingHints.KEY_INTERPOLATION, java.awt.RenderingHints.VALUE_INTERPOLATION_BILINEAR);
                    g.drawImage(image, 0, 0, scaled.getWidth(), scaled.getHeight(), null);
                    g.dispose();
                    image = scaled;
                }
                return image;
            }
        }, lock, isEDT);
    }

    /** Lays the page out on the bundle's paper and draws it page by page through the print callbacks. */
    public static void print(final MozillaPointer p, final SwingPrintBundle bundle) {
        runOnMozillaThreadSynchronously(new Runnable() {
            public void run() {
                Browser b = browser(p);
                if (b == null || b.dom == null) {
                    return;
                }
                double[] paper = NativeMozillaCallbacks.printBundleGetPaperGeometryArrayInPoints(bundle);
                int width = (int) (paper[0] - paper[2] - paper[4]), height = (int) (paper[1] - paper[3] - paper[5]);
                List<Box> boxes = layout(b, width);
                int pages = pages(boxes, height);
                NativeMozillaCallbacks.printBundleBeginDocument(bundle, b.title, 1, pages);
                for (int i = 0; i < pages; i++) {
                    NativeMozillaCallbacks.printBundleBeginPage(bundle);
                    draw(b, boxes, EnginePaint.printed(NativeMozillaCallbacks.printBundleGetDrawTarget(bundle), paper), 0, i * height, width, height);
                    NativeMozillaCallbacks.printBundleEndPage(bundle);
                }
                NativeMozillaCallbacks.printBundleEndDocument(bundle);
            }
        }, new Object(), false);
    }

    /** The number of pages of height the boxes fill. */
    static int pages(List<Box> boxes, int height) {
        int pages = 1;
        for (Box box : boxes) {
            pages = Math.max(pages, (int) (box.y + box.h) / height + 1);
        }
        return pages;
    }

    public static void printPreview(MozillaPointer source, MozillaPointer target, SwingPrintBundle bundle) {
        print(source, bundle);
        Browser s = browser(source), t = browser(target);
        if (s != null && t != null) { // the preview window shows the source's page on the bundle's paper
            t.dom = s.dom;
            t.url = s.url;
            t.paper = NativeMozillaCallbacks.printBundleGetPaperGeometryArrayInPoints(bundle);
            EnginePaint.invalidate(t.content.swing);
        }
    }

    // ---------------------------------------------------------------- painting: a plain block layout of the page

    /** A laid-out word of the page. */
    static final class Box {
        Element owner;
        String text;
        Font font;
        Color color;
        float x, y, w, h, ascent;
    }

    private static final java.util.Set<String> blocks = new java.util.HashSet<String>(java.util.Arrays.asList("address",
            "article", "blockquote", "body", "center", "dd", "div", "dl", "dt", "footer", "form", "h1", "h2", "h3", "h4", "h5",
            "h6", "header", "hr", "html", "li", "main", "nav", "ol", "p", "pre", "section", "table", "tr", "ul"));
    /**
     * noscript content stays hidden here even when javascript.enabled is off, where Gecko shows
     * it.
     */
    private static final java.util.Set<String> hidden = new java.util.HashSet<String>(java.util.Arrays.asList("head",
            "noscript", "script", "style", "template", "title"));
    private static final FontRenderContext frc = new FontRenderContext(null, true, false);
    private static final Map<Font, SwingGfxFont> fonts = new HashMap<Font, SwingGfxFont>();

    /** The engine's font for an AWT font description (made by the project's font code). */
    static synchronized SwingGfxFont gfx(Font f) {
        SwingGfxFont g = fonts.get(f);
        if (g == null) {
            fonts.put(f, g = new SwingGfxFont(f.getFamily(), new FontSpec(f.getStyle(), f.getSize2D())));
        }
        return g;
    }

    /** The width of text in the engine's font, from the glyph advances it draws with (60 units a pixel). */
    static float width(Font f, String text) {
        float w = 0;
        for (int a : gfx(f).layoutText(frc, text.toCharArray(), false, 60).getAdvances()) {
            w += a / 60f;
        }
        return w;
    }

    /** The words of the page placed in lines, block elements starting new lines, wrapped at width. */
    static List<Box> layout(Browser b, int width) {
        List<Box> boxes = new ArrayList<Box>();
        if (b.dom != null) {
            float[] pen = {8, 8, 0}; // x, y, height of the current line
            Element body = body(b.dom);
            float size = 16f * b.textZoom / 100 * (float) b.zoom;
            flow(b, body, new Font("Serif", Font.PLAIN, Math.round(size)), color(body.getAttribute("text"), Color.black),
                    false, Math.max(width, 100) - 8, pen, boxes);
        }
        return boxes;
    }

    private static void flow(Browser b, Node n, Font font, Color color, boolean pre, float right, float[] pen, List<Box> out) {
        if (n.getNodeType() == Node.TEXT_NODE) {
            font = EnginePaint.font(font, n.getNodeValue().trim() + " ");
            String[] words = pre ? n.getNodeValue().split("\n", -1) : n.getNodeValue().trim().split("\\s+");
            for (int i = 0; i < words.length; i++) {
                if (pre && i > 0) {
                    newline(pen);
                }
                if (words[i].length() == 0) {
                    continue;
                }
                Box box = new Box();
                box.owner = (Element) n.getParentNode();
                box.text = words[i];
                box.font = font;
                box.color = color;
                LineMetrics m = gfx(font).getFont().getLineMetrics(words[i], frc);
                box.w = width(font, words[i]);
                box.h = m.getHeight();
                box.ascent = m.getAscent();
                if (pen[0] > 8 && pen[0] + box.w > right && !pre) {
                    newline(pen);
                }
                box.x = pen[0];
                box.y = pen[1];
                pen[0] += box.w + width(font, " ");
                pen[2] = Math.max(pen[2], box.h);
                out.add(box);
            }
            return;
        }
        if (!(n instanceof Element) || hidden.contains(n.getNodeName())) {
            return;
        }
        Element e = (Element) n;
        String tag = e.getNodeName();
        if ((b.loadImages || !"img".equals(tag)) && EnginePaint.place(b.url, e, right, pen, out)) {
            return;
        }
        boolean block = blocks.contains(tag);
        if (block || "br".equals(tag)) {
            newline(pen);
        }
        if (tag.matches("h[1-6]")) {
            float[] scale = {2f, 1.5f, 1.17f, 1f, 0.83f, 0.67f};
            font = font.deriveFont(Font.BOLD, font.getSize2D() * scale[tag.charAt(1) - '1']);
        } else if (tag.matches("b|strong|th")) {
            font = font.deriveFont(font.getStyle() | Font.BOLD);
        } else if (tag.matches("i|em|cite|var")) {
            font = font.deriveFont(font.getStyle() | Font.ITALIC);
        } else if (tag.matches("pre|code|tt|kbd|samp")) {
            font = new Font("Monospaced", font.getStyle(), Math.round(font.getSize2D() * 13 / 16));
        }
        if ("a".equals(tag) && e.hasAttribute("href")) {
            color = color(body(b.dom).getAttribute("link"), new Color(0, 0, 0xEE));
        }
        // Only the style attribute is read for colour and font in this stub; <style> sheets and
        // linked CSS never apply, unlike Gecko.
        color = color(e.getAttribute("color"), color(style(e, "color"), color));
        font = EnginePaint.face(e, style(e, "font-family"), font);
        for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) {
            flow(b, c, font, color, pre || "pre".equals(tag), right, pen, out);
        }
        if (block) {
            newline(pen);
            if (tag.matches("p|h[1-6]|pre|ul|ol|blockquote|dl|table")) {
                pen[1] += font.getSize2D() / 2;
            }
        }
    }

    /**
     * The page's text as find and the selection read it: the text of its text nodes, with a line break where a block
     * or br starts or ends a line of the layout; starts gets each text node's offset in it.
     */
    static String text(Node n, StringBuilder out, Map<Node, Integer> starts) {
        boolean block = blocks.contains(n.getNodeName()) || "br".equals(n.getNodeName());
        lineBreak(out, block);
        if (n.getNodeType() == Node.TEXT_NODE) {
            starts.put(n, out.length());
            out.append(n.getNodeValue());
        }
        for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) {
            text(c, out, starts);
        }
        lineBreak(out, block);
        return out.toString();
    }

    private static void lineBreak(StringBuilder out, boolean block) {
        if (block && out.length() > 0 && out.charAt(out.length() - 1) != '\n') {
            out.append('\n');
        }
    }

    private static void newline(float[] pen) {
        if (pen[0] > 8) {
            pen[1] += pen[2];
        }
        pen[0] = 8;
        pen[2] = 0;
    }

    /** The value of one property of the element's style attribute, or "". */
    private static String style(Element e, String property) {
        for (String decl : e.getAttribute("style").split(";")) {
            int i = decl.indexOf(':');
            if (i > 0 && decl.substring(0, i).trim().equalsIgnoreCase(property)) {
                return decl.substring(i + 1).trim();
            }
        }
        return "";
    }

    /** An HTML colour (#rgb, #rrggbb or a colour name), or the default. */
    static Color color(String value, Color dflt) {
        try {
            if (value.startsWith("#") && value.length() == 4) {
                value = "#" + value.charAt(1) + value.charAt(1) + value.charAt(2) + value.charAt(2) + value.charAt(3) + value.charAt(3);
            }
            return value.startsWith("#") ? Color.decode(value) : (Color) Color.class.getField(value.toLowerCase()).get(null);
        } catch (Exception e) {
            return dflt;
        }
    }

    private static Color background(Browser b) {
        Element body = body(b.dom);
        String s = style(body, "background-color");
        return color(body.getAttribute("bgcolor"), color(s.length() > 0 ? s : style(body, "background"), Color.white));
    }

    /** Draws the boxes in the area (x, y, w, h) of the page onto the target: background, then each word. */
    static void draw(Browser b, List<Box> boxes, DrawTarget dt, int x, int y, int w, int h) {
        fill(dt, EnginePaint.background(dt, background(b)), 0, 0, w, h);
        EnginePaint.backgroundImage(b.url, dt, b.loadImages ? style(body(b.dom), "background-image") : "", x, y, w, h);
        Color current = null;
        for (Box box : boxes) {
            if (box.y + box.h < y || box.y > y + h || box.x + box.w < x || box.x > x + w) {
                continue;
            }
            if (box.text == null) {
                EnginePaint.draw(b.url, dt, box, x, y);
                current = null;
                continue;
            }
            if (!box.color.equals(current)) {
                paint(dt, current = box.color);
            }
            SwingGfxFont font = gfx(box.font);
            TextRun run = NativeMozillaCallbacks.swingGfxFontLayoutTextRun(font, dt, box.text.toCharArray(), false, 60);
            NativeMozillaCallbacks.drawText(dt, font, box.x - x, box.y - y + box.ascent, 1, 0, 0, 1, 0, 0, box.text,
                    NativeMozillaCallbacks.textRunGetGlyphCodes(run), NativeMozillaCallbacks.textRunGetAdvances(run), null, null,
                    false, 60);
        }
    }

    /** Sets a solid colour as the current pattern (a gradient of one colour, as the engine's Swing back end does). */
    static void paint(DrawTarget dt, Color c) {
        float[] f = c.getRGBComponents(null);
        NativeMozillaCallbacks.gfxSwingContextSetPatternLinearGradient(dt, 0, 0, 1, 0,
                new double[] {0, f[0], f[1], f[2], f[3], 1, f[0], f[1], f[2], f[3]}, 3, 1, 0, 0, 1, 0, 0);
    }

    static void fill(DrawTarget dt, Color c, int x, int y, int w, int h) {
        paint(dt, c);
        SwingPathObject path = new SwingPathObject(java.awt.geom.Path2D.WIND_NON_ZERO);
        NativeMozillaCallbacks.gfxSwingContextStateRectangle(path, x, y, w, h);
        dt.draw(new PathCommand(path, new Point2(0, 0)));
    }

    /** The word box at a point of the content window, or null. */
    private static Box boxAt(Browser b, int x, int y) {
        for (Box box : layout(b, b.width)) {
            if (x + b.scrollX >= box.x && x + b.scrollX <= box.x + box.w && y + b.scrollY >= box.y && y + b.scrollY <= box.y + box.h) {
                return box;
            }
        }
        return null;
    }

    /** The element's laid-out bounds on the page (the union of its words), or null. */
    static Rectangle bounds(Browser b, Element e) {
        Rectangle r = null;
        for (Box box : layout(b, b.width)) {
            for (Node n = box.owner; n != null; n = n.getParentNode()) {
                if (n == e) {
                    Rectangle w = new Rectangle((int) box.x, (int) box.y, (int) Math.ceil(box.w), (int) Math.ceil(box.h));
                    r = r == null ? w : r.union(w);
                    break;
                }
            }
        }
        return r;
    }

    // ---------------------------------------------------------------- editing and view

    public static void undoOnFocused(MozillaPointer p) {
        Browser b = browser(p);
        if (b != null && !b.undo.isEmpty()) {
            b.redo.add(html(body(b.dom), false));
            restore(b, b.undo.remove(b.undo.size() - 1));
        }
    }

    public static void redoOnFocused(MozillaPointer p) {
        Browser b = browser(p);
        if (b != null && !b.redo.isEmpty()) {
            b.undo.add(html(body(b.dom), false));
            restore(b, b.redo.remove(b.redo.size() - 1));
        }
    }

    public static boolean canDoUndoOnFocused(final MozillaPointer p, Object lock, boolean isEDT) {
        return askBool(new Query() {
            public Object get() {
                return browser(p) != null && !browser(p).undo.isEmpty();
            }
        }, lock, isEDT);
    }

    public static boolean canDoRedoOnFocused(final MozillaPointer p, Object lock, boolean isEDT) {
        return askBool(new Query() {
            public Object get() {
                return browser(p) != null && !browser(p).redo.isEmpty();
            }
        }, lock, isEDT);
    }

    private static void restore(Browser b, String html) {
        Element body = body(b.dom);
        body.setTextContent("");
        for (Node n : fragment(b.dom, html)) {
            body.appendChild(n);
        }
        EnginePaint.invalidate(b.content.swing);
    }

    /** The element edits go to: the focused form field, else the body in HTML editing mode, else null. */
    private static Element editable(Browser b) {
        if (b.focus instanceof Element && ((Element) b.focus).getNodeName().matches("input|textarea")) {
            return (Element) b.focus;
        }
        return b.editing && b.dom != null ? body(b.dom) : null;
    }

    /** Changes the editable element: its value (form field) or its content (markup); undoable. */
    private static void edit(Browser b, String replace, String append, boolean markup) {
        Element e = editable(b);
        if (e == null) {
            return;
        }
        b.undo.add(html(body(b.dom), false));
        b.redo.clear();
        if (e != body(b.dom)) {
            String v = replace != null ? replace : value(e);
            elementCommand(b, e, null, 233, new Object[] {v + (append == null ? "" : append)});
        } else {
            if (replace != null) {
                e.setTextContent(replace);
            }
            for (Node n : append == null ? new ArrayList<Node>()
                    : markup ? fragment(b.dom, append) : java.util.Collections.<Node>singletonList(b.dom.createTextNode(append))) {
                e.appendChild(n);
            }
        }
        b.selection = null;
        EnginePaint.invalidate(b.content.swing);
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

    private static java.awt.datatransfer.Clipboard clipboard() {
        return java.awt.Toolkit.getDefaultToolkit().getSystemClipboard();
    }

    public static void copySelection(MozillaPointer p) {
        Browser b = browser(p);
        if (b != null && b.selection != null) {
            clipboard().setContents(EngineServices.transferable(b.selection), null);
        }
    }

    public static void cutSelection(MozillaPointer p) {
        Browser b = browser(p);
        if (b != null && b.selection != null && editable(b) != null) {
            copySelection(p);
            deleteSelection(b);
        }
    }

    /** Removes the selection from the focused field or the editable page; with nothing selected nothing changes. */
    private static void deleteSelection(Browser b) {
        if (b.selection != null && editable(b) != null) {
            Range r = selected(b); // in the page only the selected range goes
            edit(b, r == null ? "" : null, null, false);
            if (r != null) {
                r.deleteContents();
            }
        }
    }

    public static void paste(MozillaPointer p) {
        Browser b = browser(p);
        try {
            Object text = clipboard().getData(java.awt.datatransfer.DataFlavor.stringFlavor);
            if (b != null) {
                Range r = selected(b); // in the page the text takes the selected range's place
                edit(b, null, r == null ? (String) text : null, false);
                if (r != null) {
                    r.deleteContents();
                    r.insertNode(b.dom.createTextNode((String) text));
                    body(b.dom).normalize();
                }
            }
        } catch (Exception e) {
        }
    }

    /** The selected range when edits go to the page (not to a form field) and something is selected, else null. */
    private static Range selected(Browser b) {
        return b.selection != null && editable(b) == body(b.dom) ? EngineDom.selection(b, body(b.dom)) : null;
    }

    /** Selects the whole text of the focused field or of the page. */
    public static void selectAll(MozillaPointer p) {
        Browser b = browser(p);
        if (b != null && b.dom != null) {
            Element e = editable(b);
            b.selection = e != null && e != body(b.dom) ? value(e)
                    : text(body(b.dom), new StringBuilder(), new HashMap<Node, Integer>()).trim();
        }
    }

    public static void insertHTML(MozillaPointer p, String html) {
        Browser b = browser(p);
        if (b != null) {
            edit(b, null, html, true);
        }
    }

    public static String getSelectedText(final MozillaPointer p, Object lock, boolean isEDT) {
        return (String) ask(new Query() {
            public Object get() {
                Browser b = browser(p);
                return b == null || b.selection == null ? "" : b.selection;
            }
        }, lock, isEDT);
    }

    public static void sendKeyPress(MozillaPointer p, int keyCode, int keyChar) {
        Browser b = browser(p);
        if (b != null) {
            char c = keyCode == 46 ? 0 : (char) keyChar; // DOM key codes: 46 is Delete, which types no character
            key(b, c, keyCode, 10, 0);
            key(b, c, keyCode, 30, 0);
            key(b, c, keyCode, 20, 0);
            if (keyCode == 46) {
                deleteSelection(b);
            }
        }
    }

    public static void setFocus(MozillaPointer p, boolean gained) {
        Browser b = browser(p);
        if (b != null) {
            b.focused = gained;
            final Component canvas = b.canvas;
            if (gained) { // the engine's focus upcall: its window takes the toolkit focus
                b.content.swing.requestFocusSafely(false);
            } else { // the engine's window gives up the toolkit focus it holds
                javax.swing.SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        java.awt.KeyboardFocusManager fm = java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager();
                        if (fm.getFocusOwner() != null && javax.swing.SwingUtilities.isDescendingFrom(fm.getFocusOwner(), canvas)) {
                            fm.clearGlobalFocusOwner();
                        }
                    }
                });
            }
        }
    }

    /** totalHeight, currentHeight, yPos, totalWidth, currentWidth, xPos (ScrollBarInfo's order) */
    public static int[] browserGetScrollbarInfo(MozillaPointer p) {
        Browser b = browser(p);
        if (b == null) {
            return new int[6];
        }
        int[] size = extent(b);
        return new int[] {size[1], b.height, b.scrollY, size[0], b.width, b.scrollX};
    }

    /** The laid-out page's width and height, at least the window's. */
    static int[] extent(Browser b) {
        int[] size = {b.width, b.height};
        if (b.paper != null) { // a print preview: its pages one below the other, 10 apart
            int pages = pages(layout(b, (int) (b.paper[0] - b.paper[2] - b.paper[4])), (int) (b.paper[1] - b.paper[3] - b.paper[5]));
            return new int[] {Math.max(size[0], (int) b.paper[0] + 20), Math.max(size[1], pages * (int) (b.paper[1] + 10) + 10)};
        }
        for (Box box : layout(b, b.width)) {
            size[0] = Math.max(size[0], (int) Math.ceil(box.x + box.w) + 8);
            size[1] = Math.max(size[1], (int) Math.ceil(box.y + box.h) + 8);
        }
        return size;
    }

    public static void showScrollBars(MozillaPointer p, boolean show) {
        Browser b = browser(p);
        if (b != null) {
            b.scrollBars = show;
            EnginePaint.invalidate(b.content.swing);
        }
    }

    public static void scrollToX(MozillaPointer p, int x) {
        Browser b = browser(p);
        if (b != null) {
            b.scrollX = Math.max(0, Math.min(x, extent(b)[0] - b.width)); // not past the page's end
            EnginePaint.invalidate(b.content.swing);
            EngineDom.scrolled(b);
        }
    }

    public static void scrollToY(MozillaPointer p, int y) {
        Browser b = browser(p);
        if (b != null) {
            b.scrollY = Math.max(0, Math.min(y, extent(b)[1] - b.height)); // not past the page's end
            EnginePaint.invalidate(b.content.swing);
            EngineDom.scrolled(b);
        }
    }

    public static void resize(MozillaPointer p, int w, int h) {
        Browser b = browser(p);
        if (b != null) {
            b.width = w;
            b.height = h;
            b.root.swing.setNativeBounds(0, 0, w, h, false);
            b.content.swing.setNativeBounds(0, 0, w, h, true);
            EngineApplets.place(b); // the page reflows: its applets move to their tags' new places
        }
    }

    public static void textZoom(MozillaPointer p, boolean increase) {
        Browser b = browser(p);
        if (b != null) {
            b.textZoom = Math.max(10, b.textZoom + (increase ? 10 : -10));
            EnginePaint.invalidate(b.content.swing);
            EngineApplets.place(b);
        }
    }

    public static void setFullZoom(MozillaPointer p, double zoom) {
        Browser b = browser(p);
        if (b != null && zoom > 0) {
            b.zoom = zoom;
            EnginePaint.invalidate(b.content.swing);
            EngineApplets.place(b);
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

    /** Finds the next occurrence of text in the page's text after the last one found; it becomes the selection. */
    public static boolean findInPage(final MozillaPointer p, final String text, final boolean caseSensitive,
                                     final boolean wholeWord, final boolean wrap, Object lock, boolean isEDT) {
        return askBool(new Query() {
            public Object get() {
                Browser b = browser(p);
                if (b == null || b.dom == null || text == null || text.length() == 0) {
                    return false;
                }
                String page = text(body(b.dom), new StringBuilder(), new HashMap<Node, Integer>());
                java.util.regex.Matcher m = java.util.regex.Pattern.compile((wholeWord ? "\\b" : "")
                        + java.util.regex.Pattern.quote(text) + (wholeWord ? "\\b" : ""),
                        caseSensitive ? 0 : java.util.regex.Pattern.CASE_INSENSITIVE | java.util.regex.Pattern.UNICODE_CASE).matcher(page);
                boolean found = m.find(Math.min(b.findPos, page.length())) || wrap && m.find(0);
                b.findPos = found ? m.end() : b.findPos;
                b.selection = found ? m.group() : b.selection;
                return found;
            }
        }, lock, isEDT);
    }

    /** Surrounds each match with a highlighting span, a text node at a time while the search is still wanted. */
    public static void findAndSurround(MozillaPointer p, String text, int rgb, int flags, FindBundle bundle, int timesliceMs) {
        Browser b = browser(p);
        if (b == null || b.dom == null || text == null || text.length() == 0) {
            return;
        }
        java.util.regex.Pattern pattern = java.util.regex.Pattern.compile(java.util.regex.Pattern.quote(text),
                (flags & 1) != 0 ? java.util.regex.Pattern.CASE_INSENSITIVE | java.util.regex.Pattern.UNICODE_CASE : 0);
        List<Node> texts = new ArrayList<Node>();
        org.w3c.dom.traversal.NodeIterator it = ((org.w3c.dom.traversal.DocumentTraversal) b.dom).createNodeIterator(
                body(b.dom), org.w3c.dom.traversal.NodeFilter.SHOW_TEXT, null, false);
        for (Node n; (n = it.nextNode()) != null;) {
            texts.add(n);
        }
        for (Node n : texts) {
            if (!NativeMozillaCallbacks.findBundleIsStillValid(bundle)) {
                break;
            }
            if (hidden.contains(n.getParentNode().getNodeName())) {
                continue;
            }
            java.util.regex.Matcher m = pattern.matcher(n.getNodeValue());
            org.w3c.dom.Text rest = (org.w3c.dom.Text) n;
            int done = 0;
            while (m.find()) {
                org.w3c.dom.Text hit = rest.splitText(m.start() - done);
                rest = hit.splitText(m.end() - m.start());
                done = m.end();
                Element span = b.dom.createElement("span");
                span.setAttribute("style", String.format("background-color:#%06x", rgb & 0xFFFFFF));
                hit.getParentNode().replaceChild(span, hit);
                span.appendChild(hit);
                b.matches.add(span);
            }
        }
        EnginePaint.invalidate(b.content.swing);
    }

    public static void findClearMatches(MozillaPointer p) {
        Browser b = browser(p);
        if (b != null) {
            for (Element span : b.matches) {
                Node parent = span.getParentNode();
                if (parent != null) {
                    parent.replaceChild(span.getFirstChild(), span);
                    parent.normalize(); // the split text is one text node again
                }
            }
            b.matches.clear();
            b.match = -1;
            EnginePaint.invalidate(b.content.swing);
        }
    }

    /** Makes the next (flags 1: previous) highlighted match the selection and scrolls to it. */
    public static void findNextMatch(MozillaPointer p, int flags) {
        Browser b = browser(p);
        if (b != null && !b.matches.isEmpty()) {
            int n = b.matches.size();
            b.match = ((flags & 1) != 0 ? (b.match <= 0 ? n : b.match) - 1 : b.match + 1) % n;
            b.selection = b.matches.get(b.match).getTextContent();
            Rectangle r = bounds(b, b.matches.get(b.match));
            if (r != null && (r.y < b.scrollY || r.y + r.height > b.scrollY + b.height)) {
                scrollToY(p, r.y - 8);
            }
        }
    }

    // ---------------------------------------------------------------- DOM

    public static DocumentPointer getDocument(final MozillaPointer p, Object lock, boolean isEDT) {
        return (DocumentPointer) ask(new Query() {
            public Object get() {
                Browser b = browser(p);
                return NativeMozillaCallbacks.wrapDocumentPointer(b == null || b.dom == null ? 0L : handle(b.dom));
            }
        }, lock, isEDT);
    }

    /** The IDocument / IElement commands (codes of GetDomDoc) on the page's DOM. */
    public static Object domCommand(final MozillaPointer p, final Object target, final int command, final Object[] args,
                                    Object lock, boolean isEDT) {
        return ask(new Query() {
            public Object get() {
                Browser b = browser(p);
                Object t = target instanceof DocumentPointer
                        ? lookup(NativeMozillaCallbacks.unwrapDocumentPointer((DocumentPointer) target))
                        : target instanceof NodePointer ? lookup(NativeMozillaCallbacks.unwrapNodePointer((NodePointer) target))
                        : null;
                return b == null ? null : target instanceof com.melralix.server.pointer.RangePointer
                        ? EngineDom.rangeCommand(b, (com.melralix.server.pointer.RangePointer) target, command, args)
                        : t instanceof Element ? elementCommand(b, (Element) t, target, command, args)
                        : t instanceof Node || command == 10 ? documentCommand(b, target, command, args) : null;
            }
        }, lock, isEDT);
    }

    private static String arg(Object[] args, int i) {
        return args == null || args.length <= i || args[i] == null ? null : args[i].toString();
    }

    static Object documentCommand(Browser b, Object target, int command, Object[] a) {
        Document d = target instanceof DocumentPointer ? (Document) lookup(NativeMozillaCallbacks.unwrapDocumentPointer((DocumentPointer) target)) : b.dom;
        Element body = body(d);
        switch (command) {
            case 0: case 1: case 5: case 7: case 32:
                return body.getAttribute(command == 0 ? "bgcolor" : command == 1 ? "alink" : command == 5 ? "text"
                        : command == 7 ? "link" : "vlink");
            case 9: case 13: case 23: case 30: case 33:
                body.setAttribute(command == 9 ? "bgcolor" : command == 13 ? "alink" : command == 23 ? "text"
                        : command == 30 ? "link" : "vlink", arg(a, 0));
                EnginePaint.invalidate(b.content.swing);
                return null;
            case 2: return b.charset;
            case 3: return cookieHeader(b.url);
            case 16: setCookie(b.url, arg(a, 0)); return null;
            case 4: try { return new URL(b.url).getHost(); } catch (Exception e) { return ""; }
            case 8: return nodes(elements(d, "*"));
            case 11: return nodes(withAttribute(elements(d, "a"), "name"));
            case 14: return nodes(elements(d, "applet"));
            case 18: return nodes(elements(d, "embed"));
            case 27: return nodes(elements(d, "form"));
            case 29: return nodes(elements(d, "img"));
            case 31: List<Element> links = withAttribute(elements(d, "a"), "href");
                links.addAll(withAttribute(elements(d, "area"), "href"));
                return nodes(links);
            case 10: return node(b.focus instanceof Element ? b.focus : body);
            case 12: return node(body);
            case 15: return d == b.dom ? title(b) : elements(d, "title").isEmpty() ? "" // a frame's
                    : elements(d, "title").get(0).getTextContent().trim();
            case 35: Element t = elements(d, "title").isEmpty() ? null : elements(d, "title").get(0);
                if (t == null) {
                    t = d.createElement("title");
                    head(d).appendChild(t);
                }
                t.setTextContent(arg(a, 0));
                b.title = arg(a, 0);
                return null;
            case 17: return node(d.createElement(arg(a, 0)));
            case 24: return b.index > 0 ? b.history.get(b.index - 1).url : "";
            case 39: return node((Node) EngineDom.invoke(b, d, "getElementById", new Object[] {arg(a, 0)})[0]);
            case 40: return EngineDom.frames(b, d);
            case 41: EngineDom.listen(b, (DocumentPointer) target); return null;
            case 42: b.scrollX = Math.max(0, ((Number) a[0]).intValue());
                b.scrollY = Math.max(0, ((Number) a[1]).intValue());
                EnginePaint.invalidate(b.content.swing);
                EngineDom.scrolled(b);
                return null;
            case 43: return b.source;
            case 37: case 38: Range r = ((DocumentRange) d).createRange();
                r.selectNodeContents(body);
                r = command == 38 ? EngineDom.selection(b, body) : r;
                return NativeMozillaCallbacks.wrapRangePointer(handle(r));
            case 46: release(NativeMozillaCallbacks.unwrapDocumentPointer((DocumentPointer) target)); return null;
            case 26: Box at = boxAt(b, ((Number) a[0]).intValue(), ((Number) a[1]).intValue());
                return node(at == null ? body : at.owner);
            case 36: return b.selection == null ? "" : b.selection;
            case 44: if (b.selection != null) {
                    edit(b, "", null, false);
                }
                return null;
            case 45: MozillaPointer p = NativeMozillaCallbacks.wrapMozillaPointer(b.address);
                String cmd = String.valueOf(arg(a, 0)).toLowerCase();
                if (cmd.equals("selectall")) {
                    selectAll(p);
                } else if (cmd.equals("copy")) {
                    copySelection(p);
                } else if (cmd.equals("cut")) {
                    cutSelection(p);
                } else if (cmd.equals("paste")) {
                    paste(p);
                } else if (cmd.equals("inserthtml")) {
                    insertHTML(p, arg(a, 2));
                } else if (cmd.equals("undo")) {
                    undoOnFocused(p);
                } else if (cmd.equals("redo")) {
                    redoOnFocused(p);
                }
                return null;
            default: return null; // 41: scroll notifications
        }
    }

    private static Object elementCommand(Browser b, Element e, Object target, int command, Object[] a) {
        switch (command) {
            case 201: return html(e, false);
            case 208: e.setTextContent("");
                for (Node n : fragment(b.dom, arg(a, 0))) {
                    e.appendChild(n);
                }
                break;
            case 202: return e.getTagName().toUpperCase();
            case 203: return e.getAttribute("class");
            case 204: e.setAttribute("class", arg(a, 0)); break;
            case 205: return e.getAttribute("id");
            case 206: e.setAttribute("id", arg(a, 0)); break;
            case 207: return e.hasAttribute(arg(a, 0)) ? e.getAttribute(arg(a, 0)) : null;
            case 209: String where = arg(a, 0);
                for (Node n : fragment(b.dom, arg(a, 1))) {
                    if ("beforebegin".equals(where)) {
                        e.getParentNode().insertBefore(n, e);
                    } else if ("afterbegin".equals(where)) {
                        e.insertBefore(n, e.getFirstChild());
                    } else if ("beforeend".equals(where)) {
                        e.appendChild(n);
                    } else {
                        e.getParentNode().insertBefore(n, e.getNextSibling());
                    }
                }
                break;
            case 212: e.setAttribute("title", arg(a, 0)); break;
            case 213: click(b, e); break;
            case 214: Object other = lookup(NativeMozillaCallbacks.unwrapNodePointer((NodePointer) a[0]));
                for (Node n = (Node) other; n != null; n = n.getParentNode()) {
                    if (n == e) {
                        return Boolean.TRUE;
                    }
                }
                return Boolean.FALSE;
            case 215: case 225: return e.getParentNode() instanceof Element ? node(e.getParentNode()) : null;
            case 216: return html(e, true);
            case 217: for (Node n : fragment(b.dom, arg(a, 0))) {
                    e.getParentNode().insertBefore(n, e);
                }
                e.getParentNode().removeChild(e);
                break;
            case 218: e.setAttribute(arg(a, 0), arg(a, 1)); break;
            case 219: boolean had = e.hasAttribute(arg(a, 0));
                e.removeAttribute(arg(a, 0));
                return had;
            case 220: case 221: case 222: case 223: Rectangle r = bounds(b, e);
                return r == null ? 0 : command == 220 ? r.y : command == 221 ? r.x : command == 222 ? r.width : r.height;
            case 224: return elements(b.dom, "*").indexOf(e);
            case 226: return e.getAttribute("lang");
            case 227: e.setAttribute("lang", arg(a, 0)); break;
            case 228: List<Element> children = new ArrayList<Element>();
                for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
                    if (n instanceof Element) {
                        children.add((Element) n);
                    }
                }
                return nodes(children);
            case 229: return Boolean.FALSE;
            case 230: return e.getTextContent();
            case 231: return value(e);
            case 233: if ("textarea".equals(e.getTagName())) {
                    e.setTextContent(arg(a, 0));
                } else {
                    e.setAttribute("value", arg(a, 0));
                }
                break;
            case 235: release(NativeMozillaCallbacks.unwrapNodePointer((NodePointer) target)); return null;
            default: return null;
        }
        EnginePaint.invalidate(b.content.swing);
        return null;
    }

    static String value(Element e) {
        if ("textarea".equals(e.getTagName())) {
            return e.getTextContent();
        }
        if ("select".equals(e.getTagName())) {
            List<Element> options = elements(e, "option");
            for (Element o : options) {
                if (o.hasAttribute("selected")) {
                    return o.hasAttribute("value") ? o.getAttribute("value") : o.getTextContent();
                }
            }
            return options.isEmpty() ? "" : value(options.get(0));
        }
        return e.hasAttribute("value") || !"option".equals(e.getTagName()) ? e.getAttribute("value") : e.getTextContent();
    }

    /** The DOM event of the type given on the node, to the page's listeners (it bubbles, cancelable). */
    private static void domEvent(Browser b, Node n, String type) {
        if (n instanceof org.w3c.dom.events.EventTarget) {
            org.w3c.dom.events.Event ev = ((org.w3c.dom.events.DocumentEvent) b.dom).createEvent("Events");
            ev.initEvent(type, true, true);
            ((org.w3c.dom.events.EventTarget) n).dispatchEvent(ev);
        }
    }

    /** A click: the DOM click event; a link's target is loaded, a form's submit button submits it. */
    private static void click(Browser b, Element e) {
        domEvent(b, e, "click");
        EngineInput.upload(b, e);
        Element form = null;
        for (Node n = e; n instanceof Element; n = n.getParentNode()) {
            if ("a".equals(n.getNodeName()) && ((Element) n).hasAttribute("href")) {
                navigate(b, resolve(b.url, ((Element) n).getAttribute("href")), null, null, null, -1);
                return;
            }
            form = "form".equals(n.getNodeName()) ? (Element) n : form;
        }
        // Only a control whose type attribute is "submit" submits here; a <button> with no type,
        // which HTML treats as a submit button, does not, and neither does Enter in a field.
        if (form != null && "submit".equalsIgnoreCase(e.getAttribute("type"))) {
            StringBuilder q = new StringBuilder();
            // Every named field is sent in this stub, unchecked checkboxes and radio buttons
            // included, which HTML leaves out of a submission.
            for (Element f : elements(form, "*")) {
                if (f.hasAttribute("name") && !"submit".equalsIgnoreCase(f.getAttribute("type"))) {
                    try {
                        q.append(q.length() == 0 ? "" : "&").append(java.net.URLEncoder.encode(f.getAttribute("name"), "UTF-8"))
                                .append('=').append(java.net.URLEncoder.encode(value(f), "UTF-8"));
                    } catch (java.io.UnsupportedEncodingException x) {
                    }
                }
            }
            String action = resolve(b.url, form.getAttribute("action"));
            if ("post".equalsIgnoreCase(form.getAttribute("method"))) {
                navigate(b, action, null, q.toString().getBytes(), "Content-Type: application/x-www-form-urlencoded", -1);
            } else {
                navigate(b, action.replaceAll("\\?.*", "") + "?" + q, null, null, null, -1);
            }
        }
    }

    private static String resolve(String base, String href) {
        try {
            return new URL(new URL(base), href).toString();
        } catch (Exception e) {
            return href;
        }
    }

    private static NodePointer node(Node n) {
        return n == null ? null : NativeMozillaCallbacks.wrapNodePointer(handle(n));
    }

    private static NodePointer[] nodes(List<Element> list) {
        NodePointer[] out = new NodePointer[list.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = node(list.get(i));
        }
        return out;
    }

    /** The elements under root named tag ("*": all), in document order. */
    static List<Element> elements(Node root, String tag) {
        List<Element> out = new ArrayList<Element>();
        org.w3c.dom.NodeList list = root instanceof Document ? ((Document) root).getElementsByTagName(tag)
                : ((Element) root).getElementsByTagName(tag);
        for (int i = 0; i < list.getLength(); i++) {
            out.add((Element) list.item(i));
        }
        return out;
    }

    private static List<Element> withAttribute(List<Element> list, String name) {
        List<Element> out = new ArrayList<Element>();
        for (Element e : list) {
            if (e.hasAttribute(name)) {
                out.add(e);
            }
        }
        return out;
    }

    private static Element body(Document d) {
        List<Element> l = elements(d, "body");
        return l.isEmpty() ? d.getDocumentElement() : l.get(0);
    }

    private static Element head(Document d) {
        List<Element> l = elements(d, "head");
        return l.isEmpty() ? d.getDocumentElement() : l.get(0);
    }

    static String title(Browser b) {
        List<Element> l = b.dom == null ? new ArrayList<Element>() : elements(b.dom, "title");
        return l.isEmpty() ? "" : l.get(0).getTextContent().trim().replaceAll("\\s+", " ");
    }

    /** HTML markup parsed (jsoup) into nodes of document d. */
    private static List<Node> fragment(Document d, String html) {
        Document parsed = new W3CDom().namespaceAware(false).fromJsoup(Jsoup.parseBodyFragment(html == null ? "" : html));
        List<Node> out = new ArrayList<Node>();
        for (Node n = body(parsed).getFirstChild(); n != null; n = n.getNextSibling()) {
            out.add(d.importNode(n, true));
        }
        return out;
    }

    private static final java.util.Set<String> voids = new java.util.HashSet<String>(java.util.Arrays.asList(
            "area", "base", "br", "col", "embed", "hr", "img", "input", "link", "meta", "param", "source", "wbr"));

    /** The node's markup: with its own tag (outer) or only its content (inner). */
    private static String html(Node n, boolean outer) {
        StringBuilder sb = new StringBuilder();
        if (n.getNodeType() == Node.TEXT_NODE) {
            String p = n.getParentNode() == null ? "" : n.getParentNode().getNodeName();
            return "script".equals(p) || "style".equals(p) ? n.getNodeValue()
                    : n.getNodeValue().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\u00a0", "&nbsp;");
        }
        if (n.getNodeType() == Node.COMMENT_NODE) {
            return "<!--" + n.getNodeValue() + "-->";
        }
        if (outer && n instanceof Element) {
            sb.append('<').append(n.getNodeName());
            NamedNodeMap attrs = n.getAttributes();
            for (int i = 0; i < attrs.getLength(); i++) {
                sb.append(' ').append(attrs.item(i).getNodeName()).append("=\"")
                        .append(attrs.item(i).getNodeValue().replace("&", "&amp;").replace("\"", "&quot;")).append('"');
            }
            sb.append('>');
            if (voids.contains(n.getNodeName())) {
                return sb.toString();
            }
        }
        for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) {
            sb.append(html(c, true));
        }
        if (outer && n instanceof Element) {
            sb.append("</").append(n.getNodeName()).append('>');
        }
        return sb.toString();
    }

    // org.w3c.dom proxies: the page's DOM objects reached by reflection on their W3C interfaces

    private static String[] knownNames;

    /** The first (most derived) interface name the project knows that the object implements. */
    private static String interfaceName(Object o) {
        try {
            if (knownNames == null) {
                knownNames = NativeMozillaCallbacks.getKnownDomInterfaceNames();
            }
        } catch (CloneNotSupportedException e) {
            return null;
        }
        java.util.Set<String> names = new java.util.HashSet<String>();
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            interfaces(c, names);
        }
        if (o instanceof Document) {
            names.add("HTMLDocument");
        } else if (o instanceof Element) {
            names.add(EngineDom.htmlName((Element) o, knownNames));
        }
        for (String n : knownNames) {
            if (names.contains(n.substring("nsIDOM".length()))) {
                return n;
            }
        }
        return null;
    }

    private static void interfaces(Class<?> c, java.util.Set<String> names) {
        for (Class<?> i : c.getInterfaces()) {
            names.add(i.getSimpleName());
            interfaces(i, names);
        }
    }

    private static Object proxy(Object o, com.melralix.server.pointer.managed.SupportsPointerManager manager,
                                DomServicesForNative services) {
        String name = o == null ? null : interfaceName(o);
        if (name == null) {
            return null;
        }
        ManagedSupportsPointer msp = NativeMozillaCallbacks.createManagedSupportsPointer(manager,
                NativeMozillaCallbacks.wrapSupportsPointer(handle(o)));
        return NativeMozillaCallbacks.domServicesForNativeMakeDomProxy(services, msp, name);
    }

    public static Object getW3CDocument(MozillaPointer p, DomServicesForNative services) {
        Browser b = browser(p);
        return b == null || b.dom == null ? null : proxy(b.dom, services, services);
    }

    public static Object getW3CNode(NodePointer n, DomServicesForNative services) {
        return proxy(lookup(NativeMozillaCallbacks.unwrapNodePointer(n)), services, services);
    }

    /** Calls a W3C DOM method on the object, putting exactly one result into the holder. */
    public static void invokeDomMethod(ManagedSupportsPointer target, String iface, String method, String signature,
                                       Object[] args, DomResultHolder holder) {
        Object o = lookup(NativeMozillaCallbacks.unwrapManagedSupportsPointer(target));
        Object[] values = new Object[args == null ? 0 : args.length];
        for (int i = 0; i < values.length; i++) {
            char kind = signature.charAt(i);
            values[i] = kind == 'P' ? lookup(NativeMozillaCallbacks.unwrapManagedSupportsPointer((ManagedSupportsPointer) args[i]))
                    : kind == 'U' ? listener(args[i]) : args[i];
        }
        try {
            Method m = null;
            java.util.Set<String> seen = new java.util.HashSet<String>();
            List<Class<?>> types = new ArrayList<Class<?>>();
            for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
                collect(c, types);
            }
            for (Class<?> t : types) {
                for (Method candidate : t.getMethods()) {
                    if (m == null && candidate.getName().equals(method) && candidate.getParameterTypes().length == values.length
                            && seen.add(t.getName())) {
                        m = candidate;
                    }
                }
            }
            Object[] own = EngineDom.invoke(EngineDom.owner(o), o, method, values);
            Object r = own == null ? null : own[0];
            Class<?> rt = own == null ? null : (Class<?>) own[1];
            if (own != null) {
                // the engine's own objects and members (EngineDom)
            } else if (m != null) {
                for (int i = 0; i < values.length; i++) {
                    values[i] = convert(values[i], m.getParameterTypes()[i]);
                }
                r = m.invoke(o, values);
                rt = m.getReturnType();
            } else if (o instanceof Element && method.matches("(get|set)[A-Z]\\w*") && values.length <= 1) {
                // HTML element properties are the element's attributes
                String name = method.substring(3).toLowerCase();
                name = name.equals("classname") ? "class" : name.equals("htmlfor") ? "for" : name;
                rt = values.length == 0 ? String.class : void.class;
                r = values.length == 0 ? ((Element) o).getAttribute(name) : null;
                if (values.length == 1) {
                    ((Element) o).setAttribute(name, String.valueOf(values[0]));
                }
            } else if (o instanceof Document && method.matches("getBody|getTitle|setTitle")) {
                Browser b = null;
                for (Browser h : browsers()) {
                    b = h.dom == o ? h : b;
                }
                r = method.equals("getBody") ? body((Document) o) : b == null ? null
                        : method.equals("getTitle") ? title(b) : documentCommand(b, null, 35, values);
                rt = method.equals("getBody") ? Element.class : method.equals("getTitle") ? String.class : void.class;
            } else {
                throw new NoSuchMethodException(iface + "." + method);
            }
            if (rt == void.class) {
                NativeMozillaCallbacks.domResultHolderSetNoResult(holder);
            } else if (r == null) {
                NativeMozillaCallbacks.domResultHolderSetNullPointer(holder);
            } else if (r instanceof Boolean) {
                NativeMozillaCallbacks.domResultHolderSetLong(holder, ((Boolean) r) ? 1 : 0);
            } else if (r instanceof Character) {
                NativeMozillaCallbacks.domResultHolderSetLong(holder, (Character) r);
            } else if (r instanceof Float || r instanceof Double) {
                NativeMozillaCallbacks.domResultHolderSetFloat(holder, ((Number) r).floatValue());
            } else if (r instanceof Number) {
                NativeMozillaCallbacks.domResultHolderSetLong(holder, ((Number) r).longValue());
            } else if (r instanceof String) {
                NativeMozillaCallbacks.domResultHolderSetString(holder, (String) r);
            } else if (interfaceName(r) == null) {
                NativeMozillaCallbacks.domResultHolderSetNullPointer(holder);
            } else {
                NativeMozillaCallbacks.domResultHolderSetSupportsPointer(holder, NativeMozillaCallbacks.createManagedSupportsPointer(
                        holder, NativeMozillaCallbacks.wrapSupportsPointer(handle(r))), interfaceName(r));
            }
        } catch (Throwable t) {
            Throwable e = t instanceof java.lang.reflect.InvocationTargetException ? t.getCause() : t;
            int kind = e instanceof DOMException ? 14 : e instanceof RangeException ? 23 : 0;
            int code = e instanceof DOMException ? ((DOMException) e).code : e instanceof RangeException ? ((RangeException) e).code : 0;
            long result = kind == 14 ? 0x80530000L + code : kind == 23 ? 0x80540000L + code
                    : e instanceof IllegalArgumentException || e instanceof NullPointerException ? 0x80004003L : 0x80004005L;
            NativeMozillaCallbacks.domResultHolderSetInvocationTargetError(holder, result, kind, code, String.valueOf(e.getMessage()),
                    iface + "." + method);
        }
    }

    private static void collect(Class<?> c, List<Class<?>> types) {
        for (Class<?> i : c.getInterfaces()) {
            if (i.getName().startsWith("org.w3c.dom") || i == com.melralix.server.dom.interfaces.ClientRect.class) {
                types.add(i);
            }
            collect(i, types);
        }
    }

    private static Object convert(Object v, Class<?> type) {
        if (v instanceof Number) {
            Number n = (Number) v;
            return type == int.class ? (Object) n.intValue() : type == short.class ? (Object) n.shortValue()
                    : type == boolean.class ? (Object) (n.longValue() != 0) : type == float.class ? (Object) n.floatValue()
                    : type == double.class ? (Object) n.doubleValue() : type == char.class ? (Object) (char) n.intValue() : n;
        }
        return v;
    }

    private static final Map<Object, java.lang.ref.WeakReference<Object>> listeners = new java.util.WeakHashMap<Object, java.lang.ref.WeakReference<Object>>();

    /** A page-side listener that calls back a Java EventListener / NodeFilter (the 'U' arguments); one per user
     *  object while the page holds it, so that removing a listener meets the one added. */
    private static synchronized Object listener(final Object user) {
        Object l = listeners.containsKey(user) ? listeners.get(user).get() : null;
        if (l != null) {
            return l;
        }
        l = java.lang.reflect.Proxy.newProxyInstance(NativeMozillaLibrary.class.getClassLoader(),
                new Class<?>[] {org.w3c.dom.events.EventListener.class, org.w3c.dom.traversal.NodeFilter.class},
                new java.lang.reflect.InvocationHandler() {
                    final DomServicesForNative services = ((com.melralix.server.dom.marshal.UserObject) user).getDomServicesForNative();

                    public Object invoke(Object proxy, Method m, Object[] a) {
                        if (m.getName().equals("handleEvent")) {
                            NativeMozillaCallbacks.userObjectEventListenerHandleEvent(
                                    (com.melralix.server.dom.marshal.UserObject) user, (org.w3c.dom.events.Event) proxy(a[0], services, services));
                            return null;
                        }
                        if (m.getName().equals("acceptNode")) {
                            return NativeMozillaCallbacks.userObjectNodeFilterAcceptNode(
                                    (com.melralix.server.dom.marshal.UserObject) user, (Node) proxy(a[0], services, services));
                        }
                        return m.getName().equals("hashCode") ? System.identityHashCode(proxy)
                                : m.getName().equals("equals") ? (Object) (proxy == a[0]) : "listener";
                    }
                });
        listeners.put(user, new java.lang.ref.WeakReference<Object>(l));
        return l;
    }

    public static void releaseSupportsPointer(SupportsPointer p) {
        release(NativeMozillaCallbacks.unwrapSupportsPointer(p));
    }

    // ---------------------------------------------------------------- prefs, cookies, certificates, proxy

    private static final Map<String, Object> prefs = new HashMap<String, Object>();

    static {
        prefs.put("javascript.enabled", Boolean.TRUE);
        prefs.put("browser.cache.disk.enable", Boolean.TRUE);
        prefs.put("browser.cache.memory.enable", Boolean.TRUE);
    }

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

    static Object pref(String name) {
        synchronized (prefs) {
            return prefs.get(name);
        }
    }

    /** Lets the calls posted to the engine before a query run first. */
    private static void settle(Object lock, boolean isEDT) {
        ask(new Query() {
            public Object get() {
                return null;
            }
        }, lock, isEDT);
    }

    public static boolean getBoolPref(String name, Object lock, boolean isEDT) {
        settle(lock, isEDT);
        return Boolean.TRUE.equals(pref(name));
    }

    public static int getIntPref(String name, Object lock, boolean isEDT) {
        settle(lock, isEDT);
        Object o = pref(name);
        return o instanceof Integer ? ((Integer) o).intValue() : 0;
    }

    public static String getStringPref(String name, Object lock, boolean isEDT) {
        settle(lock, isEDT);
        Object o = pref(name);
        return o instanceof String ? (String) o : null;
    }

    private static final java.net.CookieManager cookies = new java.net.CookieManager();

    private static boolean cookiesAccepted() {
        // Only 2 (reject all) is honoured in this stub; 1, which Gecko takes as refusing
        // third-party cookies, accepts every cookie here.
        return !Integer.valueOf(2).equals(pref("network.cookie.cookieBehavior"));
    }

    public static void setCookie(String url, String cookie) {
        try {
            if (cookie != null && cookiesAccepted()) {
                cookies.put(new java.net.URI(url), java.util.Collections.singletonMap("Set-Cookie",
                        java.util.Collections.singletonList(cookie)));
            }
        } catch (Exception e) {
        }
    }

    /** The Cookie header the engine sends to url ("" if none). */
    static String cookieHeader(String url) {
        try {
            List<String> l = cookies.get(new java.net.URI(url), new HashMap<String, List<String>>()).get("Cookie");
            return l == null ? "" : String.join("; ", l);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getCookie(String url, Object lock, boolean isEDT) {
        settle(lock, isEDT);
        return cookieHeader(url);
    }

    public static void deleteAllCookies() {
        cookies.getCookieStore().removeAll();
    }

    // the engine's certificate store: name (subject) -> certificate, and the names trusted

    private static final Map<String, java.security.cert.X509Certificate> certificates =
            new java.util.LinkedHashMap<String, java.security.cert.X509Certificate>();
    private static final java.util.Set<String> trusted = new java.util.HashSet<String>();

    private static java.security.cert.X509Certificate certificate(byte[] der, int len) {
        try {
            return (java.security.cert.X509Certificate) java.security.cert.CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(der, 0, len));
        } catch (Exception e) {
            return null;
        }
    }

    private static String name(java.security.cert.X509Certificate c) {
        return c.getSubjectX500Principal().getName();
    }

    private static byte[] der(java.security.cert.X509Certificate c) {
        try {
            return c.getEncoded();
        } catch (Exception e) {
            return null;
        }
    }

    private static void store(java.security.cert.X509Certificate c, Boolean trust) {
        synchronized (certificates) {
            if (c != null) {
                certificates.put(name(c), c);
                if (Boolean.TRUE.equals(trust)) {
                    trusted.add(name(c));
                } else if (trust != null) {
                    trusted.remove(name(c));
                }
            }
        }
    }

    public static Object[] getCertificates(Object lock, boolean isEDT) {
        settle(lock, isEDT);
        synchronized (certificates) {
            List<Object> out = new ArrayList<Object>();
            for (java.security.cert.X509Certificate c : certificates.values()) {
                out.add(der(c));
            }
            return out.toArray();
        }
    }

    public static String[] getCertificateNameList(Object lock, boolean isEDT) {
        settle(lock, isEDT);
        synchronized (certificates) {
            return certificates.keySet().toArray(new String[0]);
        }
    }

    public static byte[] getCertificateByName(String name, Object lock, boolean isEDT) {
        settle(lock, isEDT);
        synchronized (certificates) {
            return certificates.containsKey(name) ? der(certificates.get(name)) : null;
        }
    }

    public static boolean getCertificateTrust(byte[] der, int len, Object lock, boolean isEDT) {
        settle(lock, isEDT);
        java.security.cert.X509Certificate c = certificate(der, len);
        synchronized (certificates) {
            return c != null && trusted.contains(name(c)) && c.equals(certificates.get(name(c)));
        }
    }

    public static void importCertificate(byte[] der, int len, boolean trust, Object lock, boolean isEDT) {
        store(certificate(der, len), trust);
    }

    public static void setCertificateTrust(byte[] der, int len, boolean trust, Object lock, boolean isEDT) {
        java.security.cert.X509Certificate c = certificate(der, len);
        synchronized (certificates) {
            if (c != null && certificates.containsKey(name(c))) {
                store(c, trust);
            }
        }
    }

    public static void deleteCertificate(byte[] der, int len, Object lock, boolean isEDT) {
        java.security.cert.X509Certificate c = certificate(der, len);
        synchronized (certificates) {
            if (c != null) {
                certificates.remove(name(c));
                trusted.remove(name(c));
            }
        }
    }

    public static void importCertificateAuthorityCertificate(byte[] der) {
        store(certificate(der, der.length), true);
    }

    /** The certificates of a PKCS#12 file (the user's own; not trusted as authorities). */
    public static void importPkcs12File(String path, String passphrase) {
        try {
            java.security.KeyStore ks = java.security.KeyStore.getInstance("PKCS12");
            java.io.FileInputStream in = new java.io.FileInputStream(path);
            try {
                ks.load(in, passphrase == null ? null : passphrase.toCharArray());
            } finally {
                in.close();
            }
            // Only the certificates are kept in this stub; the private keys in the file are
            // dropped, while Gecko's PKCS#12 import also stores them for client authentication.
            for (String alias : java.util.Collections.list(ks.aliases())) {
                java.security.cert.Certificate[] chain = ks.getCertificateChain(alias);
                for (java.security.cert.Certificate c : chain != null ? chain : new java.security.cert.Certificate[] {ks.getCertificate(alias)}) {
                    store((java.security.cert.X509Certificate) c, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void registerImage(int id, BufferedImage image) {
        EnginePaint.register(id, image);
    }

    // ---------------------------------------------------------------- custom protocols

    /** A channel of a registered scheme, filled by the project's protocol handler. */
    private static final class Channel {
        Browser browser;
        String url, type = "text/html";
        int historyIndex, load;
        final ByteArrayOutputStream data = new ByteArrayOutputStream();
    }

    private static Channel channel(ChannelPointer c) {
        Object o = c == null ? null : lookup(NativeMozillaCallbacks.unwrapChannelPointer(c));
        return o instanceof Channel ? (Channel) o : null;
    }

    public static void registerProtocol(MozillaPointer p, String scheme) {
        Browser b = browser(p);
        if (b != null) {
            b.protocols.add(scheme);
        }
    }

    public static void protocolOnStart(MozillaPointer p, ChannelPointer c, String mime) {
        Channel ch = channel(c);
        if (ch != null && mime != null) {
            ch.type = mime;
        }
    }

    public static void protocolOnData(MozillaPointer p, ChannelPointer c, byte[] data) {
        Channel ch = channel(c);
        if (ch != null && data != null) {
            synchronized (ch.data) {
                ch.data.write(data, 0, data.length);
            }
        }
    }

    /** The end of the channel: the page is built from its data on the engine thread (status 0 = success). */
    public static void protocolOnStop(MozillaPointer p, final ChannelPointer c, final int status) {
        runOnMozillaThread(new Runnable() {
            public void run() {
                Channel ch = channel(c);
                if (ch == null) {
                    return;
                }
                release(NativeMozillaCallbacks.unwrapChannelPointer(c));
                if (status != 0) {
                    ch.browser.canvas.fireResourceFailed(networkEvent(ch.browser, ch.url, status, "", "", ""));
                    ch.browser.canvas.fireLoadFinished(browserEvent(ch.browser, ch.url));
                } else {
                    show(ch.browser, ch.url, null, ch.data.toByteArray(), ch.type, 200, "OK", "", "Content-Type: " + ch.type + "\r\n",
                            ch.historyIndex, ch.load);
                }
            }
        });
    }

    // ---------------------------------------------------------------- input, paint, clipboard, plugins

    /** A mouse event in a window: the engine's mouse listener upcall with the element under the pointer;
     *  the right button asks for the context menu, a click follows a link or submits a form. */
    public static void dispatchMouseEvent(SwingWindowPointer w, int x, int y, int clicks, int button, int modifiers,
                                          int kind, boolean popupTrigger, boolean shift, boolean ctrl) {
        Window win = window(w);
        final Browser b = win == null ? null : win.browser;
        if (b == null || b.dom == null || kind >= 60) {
            return;
        }
        if (kind == 10) {
            win.swing.requestFocusSafely(false);
        }
        if (EngineInput.scrollBar(b, win.swing, x, y, kind)) {
            return;
        }
        Box box = boxAt(b, x, y);
        final Element target = box == null ? body(b.dom) : box.owner;
        if (kind == 50) {
            EngineInput.cursor(win.swing, box);
        }
        java.awt.Point screen = win.swing.isShowing() ? win.swing.getLocationOnScreen() : new java.awt.Point();
        int action = kind == 10 ? MouseEventTask.ACTION_MOUSE_DOWN : kind == 20 ? MouseEventTask.ACTION_MOUSE_UP_THREE
                : MouseEventTask.ACTION_MOUSE_MOVE;
        mouse(b, action, modifiers, screen.x + x, screen.y + y, target);
        domEvent(b, target, kind == 10 ? "mousedown" : kind == 20 ? "mouseup" : "mousemove");
        if (kind == 10) {
            b.pressed = target;
            b.focus = target;
        }
        if (kind == 10 && (button == 3 || popupTrigger)) {
            int type = 4;
            for (Node n = target; n instanceof Element; n = n.getParentNode()) {
                type |= "a".equals(n.getNodeName()) && ((Element) n).hasAttribute("href") ? 1
                        : "img".equals(n.getNodeName()) ? 2 : n.getNodeName().matches("input|textarea") ? 16 : 0;
            }
            final int menuType = b.selection != null ? type | 8 : type;
            final Object node = proxy(target, NativeMozillaCallbacks.getDomServicesForNative(b.canvas),
                    NativeMozillaCallbacks.getDomServicesForNative(b.canvas));
            final int mx = x, my = y;
            javax.swing.SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    b.canvas.showContextMenu((Node) node, menuType, mx, my);
                }
            });
        } else if (kind == 20 && button == 1 && target == b.pressed) {
            mouse(b, MouseEventTask.ACTION_MOUSE_CLICK, modifiers, screen.x + x, screen.y + y, target);
            click(b, target);
        }
    }

    private static void mouse(Browser b, int action, int modifiers, int x, int y, Element target) {
        MouseEventTask task = new MouseEventTask(b.canvas, action, modifiers, x, y, node(target));
        task.setThread(b.canvas.getMozillaThread());
        task.run();
    }

    public static void dispatchMouseScrollEvent(SwingWindowPointer w, int x, int y, int dx, int rotation, int dy, int dz,
                                                int scrollType) {
        Window win = window(w);
        if (win != null && win.browser.dom != null) {
            Box box = boxAt(win.browser, x, y);
            domEvent(win.browser, box == null ? body(win.browser.dom) : box.owner, "wheel");
        }
        if (win != null && win.browser.dom != null && win.browser.scrollBars) { // hidden scroll bars: no user scrolling
            scrollToY(NativeMozillaCallbacks.wrapMozillaPointer(win.browser.address), win.browser.scrollY + rotation * 48);
        }
    }

    /** A key event (kind 10 pressed, 20 released, 30 typed): the engine's key listener upcall, then its default
     *  action: typing into the focused field or editable page, scrolling with the arrow and page keys. */
    private static void key(Browser b, char c, int keyCode, int kind, int modifiers) {
        KeyEventTask task = new KeyEventTask(b.canvas, kind == 10 ? KeyEventTask.KIND_KEY_DOWN
                : kind == 20 ? KeyEventTask.KIND_KEY_UP : KeyEventTask.KIND_KEY_PRESS, modifiers, keyCode, c);
        task.setThread(b.canvas.getMozillaThread());
        task.run();
        domEvent(b, b.focus instanceof Element ? b.focus : body(b.dom), kind == 10 ? "keydown" : kind == 20 ? "keyup" : "keypress");
        MozillaPointer p = NativeMozillaCallbacks.wrapMozillaPointer(b.address);
        // Editing has no caret in this stub: a typed character always goes to the end and
        // Backspace removes the last character, where Gecko edits at the caret.
        if (kind == 30 && c == '\b' && editable(b) != null) {
            String v = editable(b) == body(b.dom) ? body(b.dom).getTextContent() : value(editable(b));
            edit(b, v.substring(0, Math.max(0, v.length() - 1)), null, false);
        } else if (kind == 30 && c >= ' ' && c != 127 && c != java.awt.event.KeyEvent.CHAR_UNDEFINED && (modifiers & 2) == 0) {
            edit(b, null, String.valueOf(c), false);
        } else if (kind == 10 && keyCode >= 33 && keyCode <= 40 && editable(b) == null && b.scrollBars) {
            int step = keyCode == 33 || keyCode == 34 ? b.height - 16 : 40;
            scrollToY(p, b.scrollY + (keyCode == 33 || keyCode == 38 ? -step : keyCode == 34 || keyCode == 40 ? step : 0));
            scrollToX(p, b.scrollX + (keyCode == 37 ? -40 : keyCode == 39 ? 40 : 0));
        }
    }

    private static void key(SwingWindowPointer w, char c, int keyCode, int kind, int modifiers) {
        Window win = window(w);
        if (win != null && win.browser.dom != null) {
            key(win.browser, c, keyCode, kind, modifiers);
        }
    }

    public static void dispatchKeyEvent(SwingWindowPointer w, char c, int awtKeyCode, int kind, int modifiers) {
        key(w, c, awtKeyCode, kind, modifiers);
    }

    public static void dispatchWindowsKeyEvent(SwingWindowPointer w, char c, int awtKeyCode, int kind, int modifiers,
                                               int type, long code, long flags) {
        key(w, c, awtKeyCode, kind, modifiers);
    }

    public static void dispatchOsxKeyEvent(SwingWindowPointer w, char c, int awtKeyCode, int kind, int modifiers,
                                           int type, long mods, String text, String altText, boolean repeat, int macKeyCode) {
        key(w, c, awtKeyCode, kind, modifiers);
    }

    public static void dispatchXlibKeyEvent(SwingWindowPointer w, char c, int awtKeyCode, int kind, int modifiers,
                                            int type, int mods, int keySym) {
        key(w, c, awtKeyCode, kind, modifiers);
    }

    public static void startSwingWindowPaint(final SwingWindowPointer w, final int x, final int y, final int width,
                                             final int height, final Graphics g, Object handle, Object token) {
        runOnMozillaThreadSynchronously(new Runnable() {
            public void run() {
                startSwingWindowPaintNow(w, x, y, width, height, g);
            }
        }, token, javax.swing.SwingUtilities.isEventDispatchThread());
    }

    /** Paints the content window's area: its page, scrolled, through the window's draw target. */
    public static void startSwingWindowPaintNow(SwingWindowPointer w, int x, int y, int width, int height, Graphics g) {
        Window win = window(w);
        Browser b = win == null ? null : win.browser;
        if (b != null && win == b.content && b.dom != null) {
            DrawTarget dt = NativeMozillaCallbacks.swingWindowGetDrawTarget(win.swing, g);
            if (b.paper != null) {
                EnginePaint.preview(b, dt, Math.max(width + x, win.swing.getWidth()), Math.max(height + y, win.swing.getHeight()));
            } else {
                List<Box> boxes = layout(b, win.swing.getWidth());
                draw(b, boxes, dt, b.scrollX, b.scrollY, Math.max(width + x, win.swing.getWidth()), Math.max(height + y, win.swing.getHeight()));
            }
            EnginePaint.scrollBars(b, dt);
        }
    }

    public static void swingWindowBoundsChanged(SwingWindowPointer w, int x, int y, int width, int height, int ox, int oy,
                                                int ow, int oh) {
        Window win = window(w);
        if (win != null && win == win.browser.content) {
            win.browser.width = width;
            win.browser.height = height;
        }
    }

    public static void swingWindowFocusChanged(SwingWindowPointer w, boolean gained, boolean oppositeInside) {
        Window win = window(w);
        if (win != null) {
            win.browser.focused = gained || oppositeInside;
        }
    }

    public static void swingWindowHierarchyChanged(SwingWindowPointer w, boolean removed, Component nativeComponent) {
    }

    /** A click at a point of the window. */
    public static void swingWindowMouseAt(SwingWindowPointer w, int x, int y) {
        Window win = window(w);
        Box box = win == null || win.browser.dom == null ? null : boxAt(win.browser, x, y);
        if (box != null) {
            click(win.browser, box.owner);
        }
    }

    public static boolean swingTransferableIsFlavourSupported(TransferablePointer t, String flavor, Object lock, boolean isEDT) {
        return EngineServices.isFlavourSupported(t, flavor);
    }

    public static Object swingTransferableGetData(TransferablePointer t, String flavor, Object lock, boolean isEDT) {
        return EngineServices.data(t, flavor);
    }

    public static void shutdownPlugin(PluginPortPointer port, Object lock, boolean isEDT) {
        EngineApplets.shutdown(port);
    }

    // ---------------------------------------------------------------- applets and LiveConnect

    public static void foreignObjectSetProperty(ManagedSupportsPointer o, String name, int index, Variant value) {
        EngineApplets.access(o, 3, name, index, new Object[] {value});
    }

    public static Object foreignObjectGetProperty(ManagedSupportsPointer o, String name, int index) {
        return EngineApplets.access(o, 0, name, index, null);
    }

    public static Object foreignObjectCallFunction(ManagedSupportsPointer o, String method, Object[] args) {
        return EngineApplets.access(o, 1, method, 0, args);
    }

    public static Object foreignObjectEval(ManagedSupportsPointer o, String script) {
        return EngineApplets.access(o, 2, script, 0, null);
    }

    public static void foreignObjectRemoveProperty(ManagedSupportsPointer o, String name) {
        EngineApplets.access(o, 4, name, 0, null);
    }

    public static Object appletGetWindow(ManagedSupportsPointer instanceOwner) {
        return EngineApplets.window(instanceOwner);
    }

    public static void appletShowDocument(ManagedSupportsPointer instanceOwner, String url, String target) {
        EngineApplets.showDocument(instanceOwner, url, target);
    }

    public static void appletShowStatus(ManagedSupportsPointer instanceOwner, String status) {
        EngineApplets.showStatus(instanceOwner, status);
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
