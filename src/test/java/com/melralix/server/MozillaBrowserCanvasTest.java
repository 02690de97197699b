package com.melralix.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melralix.swing.BrowserFactory;
import com.melralix.swing.IHistory;
import com.melralix.swing.IMozillaBrowserCanvas;
import com.melralix.swing.event.BrowserAdapter;
import com.melralix.swing.event.BrowserEvent;
import com.melralix.swing.event.BrowserListener;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The canvas as spawnMozilla creates it, with the engine stand-in behind it. */
public class MozillaBrowserCanvasTest {

  private IMozillaBrowserCanvas canvas;

  /** "kind url" of each browser event but status and progress, in order */
  private final List events = Collections.synchronizedList(new ArrayList());

  /**
   * Blocks at the intercept any URL that contains "blocked".
   */
  private class Recorder implements BrowserListener {
    void add(String kind, BrowserEvent e) {
      events.add(kind + " " + e.getURL());
    }
    public void onLoadIntercept(BrowserEvent e) {
      add("intercept", e);
      if (e.getURL().indexOf("blocked") >= 0) {
        e.blockLoad();
      }
    }
    public void onURLChange(BrowserEvent e) { add("url", e); }
    public void onLoadStart(BrowserEvent e) { add("start", e); }
    public void onLoadProgress(BrowserEvent e) { }
    public void onLoadComplete(BrowserEvent e) { add("complete", e); }
    public void onStatusChange(BrowserEvent e) { }
    public void onTitleChange(BrowserEvent e) { add("title", e); }
  }

  @Before
  public void spawn() {
    canvas = BrowserFactory.spawnMozilla();
    canvas.addBrowserListener(new Recorder());
  }

  @After
  public void destroy() {
    BrowserFactory.destroyBrowser(canvas);
  }

  private static String page(String name, String title) throws Exception {
    File f = File.createTempFile(name, ".html");
    f.deleteOnExit();
    FileWriter w = new FileWriter(f);
    w.write("<html><head><title>" + title + "</title></head><body>" + name + "</body></html>");
    w.close();
    return f.toURI().toString();
  }

  /** Waits until the event list holds the given entry. */
  private void await(String entry) throws InterruptedException {
    // Polls for up to 200 × 50 ms, ten seconds.
    for (int i = 0; i < 200 && !events.contains(entry); i++) {
      Thread.sleep(50);
    }
    assertTrue(entry + " in " + events, events.contains(entry));
  }

  private void load(String url) throws InterruptedException {
    canvas.loadURL(url);
    await("complete " + url);
  }

  @Test
  public void createAndDestroy() {
    MozillaBrowserCanvas c = (MozillaBrowserCanvas) canvas;
    assertTrue(c.getPointer().isValid());
    // Destroying the canvas marks it destroyed and leaves its pointer invalid.
    BrowserFactory.destroyBrowser(c);
    assertTrue(c.isDestroyed());
    assertFalse(c.getPointer().isValid());
  }

  @Test
  public void loadURLFiresTheEventsInOrder() throws Exception {
    String url = page("one", "One");
    load(url);
    // A URL load fires intercept, start, url, title and complete, in that order.
    assertEquals("[intercept " + url + ", start " + url + ", url " + url + ", title " + url + ", complete " + url + "]",
        events.toString());
    assertEquals(url, canvas.getURL());
    assertEquals("One", canvas.getTitle());
  }

  @Test
  public void loadHTML() throws Exception {
    String base = "http://127.0.0.1/base/";
    canvas.loadHTML("<html><head><title>Two</title></head><body>two</body></html>", base);
    await("complete " + base);
    // loadHTML fires no intercept.
    assertEquals("[start " + base + ", url " + base + ", title " + base + ", complete " + base + "]", events.toString());
    assertEquals(base, canvas.getURL());
    assertEquals("Two", canvas.getTitle());
  }

  @Test
  public void backAndForwardThroughTheHistory() throws Exception {
    String one = page("one", "One"), two = page("two", "Two");
    load(one);
    load(two);
    IHistory history = canvas.getHistory();
    assertEquals(2, history.getCount());
    assertEquals(1, history.getIndex());
    assertTrue(canvas.canGoBack());
    assertFalse(canvas.canGoForward());
    // Cleared, because "complete one" is already in the list and would end the next wait at once.
    events.clear();
    canvas.goBack();
    await("complete " + one);
    assertEquals(one, canvas.getURL());
    assertEquals(0, canvas.getHistory().getIndex());
    assertTrue(canvas.canGoForward());
    canvas.goForward();
    await("complete " + two);
    assertEquals("Two", canvas.getTitle());
  }

  @Test
  public void loadsBlockedByAListenerAndByTheBlockedList() throws Exception {
    String one = page("one", "One"), blocked = page("blocked", "Blocked"), listed = page("listed", "Listed");
    String three = page("three", "Three");
    load(one);
    canvas.addBlockedURL(listed);
    canvas.loadURL(blocked);
    canvas.loadURL(listed);
    // Waiting for three gives the two blocked loads time to be handled first.
    load(three);
    assertTrue(events.contains("intercept " + blocked));
    assertTrue(events.contains("intercept " + listed));
    assertFalse(events.contains("start " + blocked));
    assertFalse(events.contains("start " + listed));
    // Only one and three: blocked loads never enter the history.
    assertEquals(2, canvas.getHistory().getCount());
    canvas.removeBlockedURL(listed);
    load(listed);
    assertEquals("Listed", canvas.getTitle());
  }

  @Test(timeout = 30000)
  public void aListenerQueriesTheCanvasWhileTheEngineWaitsForIt() throws Exception {
    String one = page("one", "One"), two = page("two", "Two");
    load(one);
    final String[] seen = new String[1];
    canvas.addBrowserListener(new BrowserAdapter() {
      public void onLoadIntercept(BrowserEvent e) {
        // Queried from inside the intercept: the canvas still shows the first page, and with one
        // entry it cannot go back. The timeout stops the test if this call never returns.
        seen[0] = canvas.getTitle() + " " + canvas.canGoBack();
      }
    });
    load(two);
    assertEquals("One false", seen[0]);
  }
}
