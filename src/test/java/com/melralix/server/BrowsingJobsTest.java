package com.melralix.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melralix.swing.BrowserFactory;
import com.melralix.swing.IBrowserCanvas;
import com.melralix.swing.IHistory;
import com.melralix.swing.IMozillaBrowserCanvas;
import com.melralix.swing.MutableRequestHeaders;
import com.melralix.swing.event.BrowserAdapter;
import com.melralix.swing.event.BrowserEvent;
import com.melralix.swing.event.JavascriptEvent;
import com.melralix.swing.event.JavascriptListener;
import com.melralix.swing.event.NetworkEvent;
import com.melralix.swing.event.NetworkListener;
import com.melralix.swing.event.PromptEvent;
import com.melralix.swing.event.PromptListener;
import com.melralix.swing.event.WindowEvent;
import com.melralix.swing.event.WindowListener;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.SequenceInputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The browsing jobs (navigation, events, scripts, popups, protocols, saving) through a spawned canvas. */
public class BrowsingJobsTest {

  private IMozillaBrowserCanvas canvas;
  private ServerSocket server;
  private String base;
  /** each request the loopback server got: "METHOD path content-type body" */
  private final List requests = Collections.synchronizedList(new ArrayList());
  /** "kind url" (network events: "kind status url") of the events received */
  private final List events = Collections.synchronizedList(new ArrayList());
  /**
   * Raw request heads in arrival order; tests read the first or the last.
   */
  private final List heads = Collections.synchronizedList(new ArrayList());
  /** /slow is answered only once this is counted down */
  private final java.util.concurrent.CountDownLatch slow = new java.util.concurrent.CountDownLatch(1);

  @Before
  public void setUp() throws Exception {
    // Loopback only, with a new server per test.
    server = new ServerSocket(0, 50, java.net.InetAddress.getLoopbackAddress());
    base = "http://127.0.0.1:" + server.getLocalPort() + "/";
    Thread t = new Thread() {
      public void run() {
        try {
          for (;;) {
            // One request at a time, so while /slow waits every later request waits too.
            serve(server.accept());
          }
        } catch (Exception e) {
        }
      }
    };
    t.setDaemon(true);
    t.start();
    canvas = BrowserFactory.spawnMozilla();
    canvas.addBrowserListener(completes);
  }

  private final BrowserAdapter completes = new BrowserAdapter() {
    public void onLoadComplete(BrowserEvent e) { events.add("complete " + e.getURL()); }
  };

  @After
  public void tearDown() throws Exception {
    BrowserFactory.destroyBrowser(canvas);
    // Closing the socket makes accept throw, which silently ends the server thread.
    server.close();
  }

  /** Answers one request: /redirect moves to /page, /missing is 404, /file.bin a download, else a page. */
  private void serve(Socket s) throws Exception {
    InputStream in = s.getInputStream();
    StringBuilder head = new StringBuilder();
    // The head is read byte by byte up to the blank line, so the body stays in the stream.
    while (!head.toString().endsWith("\r\n\r\n")) {
      head.append((char) in.read());
    }
    String h = head.toString();
    // Without the header the regex fails and h comes back unchanged; the line below turns that
    // into "".
    String type = h.replaceAll("(?is).*\r\ncontent-type: *([^\r]*).*", "$1");
    // With no Content-Length the body is empty.
    int length = h.matches("(?is).*\r\ncontent-length:.*") ? Integer.parseInt(h.replaceAll("(?is).*\r\ncontent-length: *(\\d+).*", "$1")) : 0;
    byte[] body = new byte[length];
    for (int n = 0; n < length; n += in.read(body, n, length - n)) {
    }
    String[] line = h.split(" ");
    requests.add(line[0] + " " + line[1] + " " + (type.equals(h) ? "" : type) + " " + new String(body, "UTF-8"));
    heads.add(h);
    String path = line[1], status = "200 OK", extra = "", ctype = "text/html";
    String text = "<html><head><title>T " + path + "</title></head><body>" + path + "</body></html>";
    if (path.equals("/redirect")) {
      status = "302 Found";
      extra = "Location: /page\r\n";
    } else if (path.equals("/missing")) {
      status = "404 Not Found";
    } else if (path.equals("/file.bin")) {
      ctype = "application/octet-stream";
      text = "bytes of " + path;
    } else if (path.equals("/slow")) {
      // Blocks this thread, and with it the whole server, until the latch is counted down.
      slow.await();
    }
    OutputStream out = s.getOutputStream();
    byte[] b = text.getBytes("UTF-8");
    // Connection: close plus an exact Content-Length in bytes ends each answer.
    out.write(("HTTP/1.0 " + status + "\r\nContent-Type: " + ctype + "\r\nContent-Length: " + b.length + "\r\n" + extra
        + "Connection: close\r\n\r\n").getBytes("UTF-8"));
    out.write(b);
    s.close();
  }

  private void await(List list, String entry) throws InterruptedException {
    // Polls up to 200 × 50 ms = 10 s; entries are compared with equals.
    for (int i = 0; i < 200 && !list.contains(entry); i++) {
      Thread.sleep(50);
    }
    assertTrue(entry + " in " + list, list.contains(entry));
  }

  private void load(String url) throws InterruptedException {
    canvas.loadURL(url);
    // The URL must equal the completed event's URL exactly.
    await(events, "complete " + url);
  }

  @Test
  public void loadsAndPostsReachTheServer() throws Exception {
    final List posted = Collections.synchronizedList(new ArrayList());
    canvas.addBrowserListener(new BrowserAdapter() {
      public void onLoadIntercept(BrowserEvent e) {
        posted.add(e.getPOSTData());
        // This listener stays for the whole test, so every later request also carries X-Added.
        MutableRequestHeaders h = new MutableRequestHeaders(e.getHeaders());
        h.addHeader("X-Added", "1", true);
        e.setHeaders(h.toString());
      }
    });
    canvas.loadURL(new URL(base + "page"));
    await(events, "complete " + base + "page");
    assertTrue(heads.get(0).toString(), heads.get(0).toString().contains("X-Added: 1\r\n"));
    assertEquals("T /page", canvas.getTitle());
    // The content type comes from the extra headers string, giving "POST /form text/plain
    // a=1&b=2".
    canvas.loadURL(0, base + "form", "a=1&b=2".getBytes(), "Content-Type: text/plain\r\n", "");
    await(events, "complete " + base + "form");
    assertTrue(requests.toString(), requests.contains("POST /form text/plain a=1&b=2"));
    assertTrue(posted.toString(), posted.contains("a=1&b=2"));
    // Null data gives a GET. The last argument arrives as the Referer header.
    canvas.loadURL(0, base + "get", null, "X-Test: yes", base + "from");
    await(events, "complete " + base + "get");
    String head = heads.get(heads.size() - 1).toString();
    assertTrue(head, head.startsWith("GET /get ") && head.contains("X-Test: yes\r\n") && head.contains("Referer: " + base + "from\r\n")
        && head.contains("X-Added: 1\r\n"));
    // A string post is sent as form-urlencoded.
    canvas.httpPOST(base + "post", "name=value");
    await(events, "complete " + base + "post");
    assertTrue(requests.toString(), requests.contains("POST /post application/x-www-form-urlencoded name=value"));
    File upload = File.createTempFile("upload", ".csv");
    upload.deleteOnExit();
    Files.write(upload.toPath(), "a,b".getBytes());
    // The boundary varies, so only its prefix is checked. The file's bytes sit between the part
    // head and CRLF.
    canvas.httpPOST(base + "upload", upload, "text/csv");
    await(events, "complete " + base + "upload");
    String multipart = requests.get(requests.size() - 1).toString();
    assertTrue(multipart, multipart.startsWith("POST /upload multipart/form-data; boundary=")
        && multipart.contains("filename=\"" + upload.getName() + "\"") && multipart.contains("Content-Type: text/csv\r\n")
        && multipart.contains("\r\n\r\na,b\r\n"));
  }

  @Test
  public void loadHTMLFromBytesAndStreamThenInsert() throws Exception {
    // The given base is the page's URL and the URL of its completion.
    canvas.loadHTML("<html><head><title>Bytes</title></head><body>b</body></html>".getBytes(), base + "b/");
    await(events, "complete " + base + "b/");
    assertEquals("Bytes", canvas.getTitle());
    canvas.loadHTML(new ByteArrayInputStream("<title>Stream</title><p id=p>s</p>".getBytes()), base + "s/");
    await(events, "complete " + base + "s/");
    assertEquals(base + "s/", canvas.getURL());
    // Editing mode is switched on before insertHTML.
    canvas.setHTMLEditingMode(true);
    canvas.insertHTML("<b id=ins>inserted</b>");
    assertEquals("inserted", canvas.executeScriptWithReturn("document.getElementsByTagName('b').item(0).getTextContent()"));
    // a stream whose available() tells only its first part
    canvas.loadHTML(new SequenceInputStream(new ByteArrayInputStream("<p>".getBytes()),
        new ByteArrayInputStream("<title>Parts</title>".getBytes())), base + "q/");
    await(events, "complete " + base + "q/");
    // The title is in the second part, so the whole stream was read.
    assertEquals("Parts", canvas.getTitle());
  }

  @Test
  public void reloadStopAndHistoryBounds() throws Exception {
    load(base + "one");
    load(base + "two");
    load(base + "three");
    int before = requests.size();
    // Cleared so the old completion of three cannot satisfy the wait below.
    events.clear();
    canvas.reload(0);
    await(events, "complete " + base + "three");
    // A reload is one new request.
    assertEquals(before + 1, requests.size());
    IHistory history = canvas.getHistory();
    assertEquals(3, history.getCount());
    assertEquals(base + "one", history.getPageAtIndex(0, false).getURL());
    assertEquals("T /two", history.getPageAtIndex(1, false).getTitle());
    // An index past the end gives null.
    assertNull(history.getPageAtIndex(3, false));
    // Shrinking to 2 drops the oldest entry, so three, the current page, sits at index 1.
    history.setMaxLength(2);
    assertEquals(2, history.getMaxLength());
    assertEquals(2, history.getCount());
    assertEquals(1, history.getIndex());
    history.clearHistory(1);
    assertEquals(1, history.getCount());
    assertFalse(canvas.canGoBack());
    canvas.addBrowserListener(new BrowserAdapter() {
      public void onLoadIntercept(BrowserEvent e) {
        if (e.getURL().endsWith("stopped")) {
          // Stopped from the intercept, before any request; asserted below.
          canvas.stopLoad();
          events.add("stopping");
        }
      }
    });
    canvas.loadURL(base + "stopped");
    await(events, "stopping");
    // The canvas still loads afterwards, and stopped never completed.
    load(base + "four");
    assertFalse(events.contains("complete " + base + "stopped"));
    assertFalse(requests.toString(), requests.toString().contains("/stopped"));
    canvas.loadURL(base + "slow"); // a stop while the answer is still coming ends the load
    // Waits until the server holds /slow, so the stop hits a load in progress.
    await(requests, "GET /slow  ");
    canvas.stopLoad();
    // The stopped load still completes, and nothing replaced page four.
    await(events, "complete " + base + "slow");
    assertEquals("T /four", canvas.getTitle());
    // Frees the server thread, which would otherwise block every later request.
    slow.countDown();
  }

  private class NetworkRecorder implements NetworkListener {
    String headers = "";
    /**
     * The status is included; it is 0 on start, before any headers.
     */
    void add(String kind, NetworkEvent e) { events.add(kind + " " + e.getStatus() + " " + e.getURL()); }
    public void onResourceStart(NetworkEvent e) { add("start", e); }
    public void onResourceReset(NetworkEvent e) { add("reset", e); }
    public void onResourceEnd(NetworkEvent e) { add("end", e); }
    public void onResourceFailed(NetworkEvent e) { add("failed", e); }
    public void onResourceRedirect(NetworkEvent e) { add("redirect", e); }
    public void onResourceData(NetworkEvent e) { add("data", e); }
    public void onResourceHeaders(NetworkEvent e) {
      add("headers", e);
      headers = e.getResponseHeaders();
    }
  }

  @Test
  public void networkEventsOfALoadAFailureAndARedirect() throws Exception {
    NetworkRecorder r = new NetworkRecorder();
    canvas.addNetworkListener(r);
    final List titles = Collections.synchronizedList(new ArrayList());
    canvas.addBrowserListener(new BrowserAdapter() {
      public void onLoadProgress(BrowserEvent e) { titles.add("progress " + e.getURL()); }
      public void onStatusChange(BrowserEvent e) { titles.add("status " + e.getURL()); }
      public void onTitleChange(BrowserEvent e) { titles.add("title " + e.getTitle()); }
    });
    String page = base + "page";
    load(page);
    // The completion shares the list, so it is expected last.
    assertEquals("[start 0 " + page + ", headers 200 " + page + ", data 200 " + page + ", reset 200 " + page + ", end 200 " + page
        + ", complete " + page + "]",
        events.toString());
    assertTrue(r.headers, r.headers.contains("Content-Type: text/html"));
    assertTrue(titles.toString(), titles.contains("status " + page) && titles.contains("progress " + page)
        && titles.contains("title T /page"));
    events.clear();
    load(base + "missing");
    // A 404 is reported as failed with its status.
    assertTrue(events.toString(), events.contains("failed 404 " + base + "missing"));
    events.clear();
    canvas.loadURL(base + "redirect");
    // The load ends at /page, the Location target.
    await(events, "end 200 " + page);
    assertTrue(events.toString(), events.contains("redirect 302 " + page));
    assertEquals(page, canvas.getURL());
    canvas.addBlockedURL(page); // a redirect's target passes the intercept too
    canvas.addBrowserListener(new BrowserAdapter() {
      public void onLoadIntercept(BrowserEvent e) { events.add("blocked " + e.getBlockLoad() + " " + e.getURL()); }
    });
    // Only the requests from here on are checked.
    int served = requests.size();
    canvas.loadURL(base + "redirect");
    await(events, "blocked true " + page);
    load(base + "after");
    // The blocked /page is never requested: only /redirect and then /after.
    assertEquals("[GET /redirect  , GET /after  ]", requests.subList(served, requests.size()).toString());
  }

  @Test
  public void scriptsReturnFailAndCanBeTurnedOff() throws Exception {
    IMozillaBrowserCanvas first = canvas; // destroyed but still held: script errors must not be lost with it
    canvas = BrowserFactory.spawnMozilla();
    canvas.addBrowserListener(completes);
    // Destroyed only after the new canvas exists.
    BrowserFactory.destroyBrowser(first);
    final List errors = Collections.synchronizedList(new ArrayList());
    canvas.addJavascriptListener(new JavascriptListener() {
      public void onJavascriptDialog(JavascriptEvent e) { }
      public void onJavascriptError(JavascriptEvent e) { errors.add(e.getErrorMessage()); }
    });
    canvas.loadHTML("<title>S</title><p>s</p>", base);
    await(events, "complete " + base);
    assertEquals("42", canvas.executeScriptWithReturn("6*7"));
    canvas.executeScript("var six = 6");
    assertEquals("36", canvas.executeScriptWithReturn("six*six"));
    canvas.executeScript("noSuchFunction()");
    // Errors arrive asynchronously; polls up to 5 s.
    for (int i = 0; i < 100 && errors.isEmpty(); i++) {
      Thread.sleep(50);
    }
    assertTrue(errors.toString(), errors.get(0).toString().matches(".*noSuchFunction.* is not defined.*"));
    assertTrue(canvas.getJavascriptEnabled());
    canvas.setJavascriptEnabled(false);
    try {
      // With script turned off, a return value is null.
      assertNull(canvas.executeScriptWithReturn("6*7"));
    } finally {
      canvas.setJavascriptEnabled(true); // an engine-wide pref
    }
  }

  @Test
  public void popupsReachTheWindowListenerAndCloseWithTheirEvent() throws Exception {
    final List windows = Collections.synchronizedList(new ArrayList());
    WindowListener listener = new WindowListener() {
      public void onNewWindow(WindowEvent e) {
        windows.add(e.getPopupBrowser());
        // Each popup reports to the same listener, so its destroy and resize events land in
        // windows too.
        e.getPopupBrowser().addWindowListener(this);
      }
      public void onWindowDestroy(WindowEvent e) { windows.add("destroy"); }
      public void onWindowResize(WindowEvent e) { windows.add(e.getWidth() + "x" + e.getHeight()); }
    };
    canvas.addWindowListener(listener);
    canvas.setPopupParentWindow(true);
    assertTrue(canvas.getPopupParentWindow());
    load(base + "opener");
    MozillaBrowserCanvas.openInWindowFor((MozillaBrowserCanvas) canvas, base + "linked", "");
    for (int i = 0; i < 100 && windows.isEmpty(); i++) {
      Thread.sleep(50);
    }
    // The first entry is the popup opened above.
    IBrowserCanvas popup = (IBrowserCanvas) windows.get(0);
    for (int i = 0; i < 100 && !"T /linked".equals(popup.getTitle()); i++) {
      Thread.sleep(50);
    }
    assertEquals(base + "linked", popup.getURL());
    popup.executeScript("window.close()");
    await(windows, "destroy");
    // Resolved against the opener page, so the request is /scripted. The entries become popup,
    // 300x200.
    canvas.executeScript("window.open('scripted', '', 'width=300,height=200')");
    await(windows, "300x200");
    // Entries so far: popup, destroy, scripted, 300x200.
    IBrowserCanvas scripted = (IBrowserCanvas) windows.get(2);
    for (int i = 0; i < 100 && !"T /scripted".equals(scripted.getTitle()); i++) {
      Thread.sleep(50);
    }
    assertEquals("T /scripted", scripted.getTitle());
    scripted.executeScript("window.resizeTo(320, 240)");
    await(windows, "320x240");
    BrowserFactory.destroyBrowser(scripted);
    canvas.allowPopups(false);
    canvas.executeScript("window.open('refused')");
    // Nothing is expected, so a fixed wait.
    Thread.sleep(500);
    // After 320x240 there are 5 entries. destroyBrowser adds no destroy entry and the refused open
    // adds none.
    assertEquals(5, windows.size());
    assertFalse(requests.toString(), requests.toString().contains("/refused"));
  }

  @Test
  public void aPopupWithoutListenerOpensABrowserFrame() throws Exception {
    load(base + "opener");
    canvas.executeScript("window.open('framed')");
    BrowserFrame frame = null;
    // With no WindowListener the popup opens in a BrowserFrame. Only a visible frame with its
    // browser set counts.
    for (int i = 0; i < 100 && frame == null; i++) {
      Thread.sleep(50);
      for (java.awt.Frame f : java.awt.Frame.getFrames()) {
        if (f instanceof BrowserFrame && f.isVisible() && ((BrowserFrame) f).browser != null) {
          frame = (BrowserFrame) f;
        }
      }
    }
    assertNotNull(frame);
    IBrowserCanvas popup = frame.browser;
    for (int i = 0; i < 100 && !"T /framed".equals(frame.getTitle()); i++) {
      Thread.sleep(50);
    }
    assertEquals("T /framed", frame.getTitle());
    popup.executeScript("window.close()");
    // window.close destroys the popup's canvas.
    for (int i = 0; i < 100 && !popup.isDestroyed(); i++) {
      Thread.sleep(50);
    }
    assertTrue(popup.isDestroyed());
  }

  @Test
  public void saveToFileAndADownloadThroughTheSavePrompt() throws Exception {
    load(base + "page");
    File saved = File.createTempFile("saved", ".html");
    saved.deleteOnExit();
    canvas.saveToFile(saved.getPath());
    // The temp file starts empty, so its length shows when the save has written.
    for (int i = 0; i < 100 && saved.length() == 0; i++) {
      Thread.sleep(50);
    }
    assertTrue(new String(Files.readAllBytes(saved.toPath()), "UTF-8").contains("<title>T /page</title>"));
    // For example "saved123.html" becomes "saved123".
    File bare = new File(saved.getPath().replace(".html", "")); // a path without an extension
    bare.deleteOnExit();
    canvas.saveToFile(bare.getPath());
    for (int i = 0; i < 100 && bare.length() == 0; i++) {
      Thread.sleep(50);
    }
    assertTrue(new String(Files.readAllBytes(bare.toPath()), "UTF-8").contains("<title>T /page</title>"));
    final File target = File.createTempFile("download", ".bin");
    // Deleted so the download creates it; deleteOnExit still covers it.
    target.delete();
    target.deleteOnExit();
    canvas.addPromptListener(new PromptListener() {
      public void onPrompt(PromptEvent e) {
        // The save prompt is answered with the path and never shown.
        e.setFileSavePath(target.getPath());
        e.blockPromptDialog();
      }
    });
    // The file is read right after the completion of file.bin.
    load(base + "file.bin");
    assertEquals("bytes of /file.bin", new String(Files.readAllBytes(target.toPath()), "UTF-8"));
    // A download does not navigate away from the page.
    assertEquals(base + "page", canvas.getURL());
  }
}
