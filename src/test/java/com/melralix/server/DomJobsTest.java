package com.melralix.server;

import static org.junit.Assert.*;

import com.melralix.dom.server.ScriptStyleSheet;
import com.melralix.swing.IBrowserCanvas;
import com.melralix.swing.dom.IDocument;
import com.melralix.swing.dom.IElement;
import com.melralix.swing.dom.IElementCollection;
import com.melralix.swing.dom.IRange;
import com.melralix.swing.dom.IStyleRule;
import com.melralix.swing.dom.IStyleSheet;
import com.melralix.swing.event.BrowserAdapter;
import com.melralix.swing.event.BrowserEvent;
import com.melralix.swing.event.ScrollEvent;
import com.melralix.swing.event.ScrollPositionListener;

import java.awt.Color;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.nio.file.Files;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventListener;
import org.w3c.dom.events.EventTarget;
import org.w3c.dom.html2.HTMLAnchorElement;
import org.w3c.dom.html2.HTMLDocument;
import org.w3c.dom.html2.HTMLElement;
import org.w3c.dom.html2.HTMLImageElement;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;
import org.w3c.dom.ranges.RangeException;
import org.w3c.dom.views.DocumentView;

/** The DOM jobs, from a canvas that loaded a page, through the DOM classes, to the engine's DOM of that page. */
public class DomJobsTest {

  /**
   * Every count and index below rests on this markup. In document order the elements are HTML,
   * HEAD, the canvas's BASE, TITLE, BODY, H1, P, B, A, A, IMG, FORM and INPUT, so adding or moving
   * a tag changes several assertions.
   */
  static final String PAGE = "<html><head><title>Dom page</title></head>"
      + "<body background='bg.png' bgcolor='#ffeecc' text='black' link='blue' alink='red' vlink='purple'>"
      + "<h1 id='h' class='big'>Head</h1><p id='p'>Some <b>bold</b> text</p><a name='top'></a>"
      + "<a id='l' href='next.html'>next</a><img id='i' src='pic.png'><form id='f'><input id='in' value='v1'></form>"
      + "</body></html>";
  static final String TALL = PAGE.replace("</body>", "<p>line</p>".repeat(20) + "</body>"); // taller than the window: it scrolls

  MozillaBrowserCanvas canvas;
  JFrame frame;

  /**
   * Builds the canvas and frame on the event thread, then waits for the component to be showing
   * and laid out before loading. The listener is added before loadHTML so the completion event
   * cannot be missed.
   */
  MozillaBrowserCanvas load(String html) throws Exception {
    final CountDownLatch done = new CountDownLatch(1);
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        canvas = (MozillaBrowserCanvas) com.melralix.swing.BrowserFactory.spawnMozilla();
        frame = new JFrame();
        frame.getContentPane().add(canvas.getComponent());
        frame.setSize(400, 300);
        frame.setVisible(true);
      }
    });
    // the page is laid out at the window's final width: the resize reaches the engine before the load
    while (!canvas.getComponent().isShowing() || canvas.getComponent().getWidth() == 0) {
      Thread.sleep(20);
    }
    // An empty task: once it runs, the events queued before it, the resize among them, have been
    // handled.
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
      }
    });
    canvas.getURL();
    canvas.addBrowserListener(new BrowserAdapter() {
      public void onLoadComplete(BrowserEvent e) {
        done.countDown();
      }
    });
    canvas.loadHTML(html, "http://localhost/dir/page.html");
    // Fails the test if the page does not finish loading within 20 seconds.
    assertTrue(done.await(20, TimeUnit.SECONDS));
    return canvas;
  }

  @After
  public void close() throws Exception {
    com.melralix.swing.BrowserFactory.destroyBrowser(canvas);
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        frame.dispose();
      }
    });
  }

  @Test
  public void documentPropertiesAndSetters() throws Exception {
    IDocument d = load(PAGE).getDocument();
    assertEquals("Dom page", d.getTitle());
    assertEquals("#ffeecc black blue red purple", d.getBgColour() + " " + d.getFgColour() + " " + d.getLinkColour()
        + " " + d.getAlinkColour() + " " + d.getVlinkColour());
    assertEquals("localhost", d.getDomain());
    assertEquals("UTF-8", d.getCharSet());
    assertEquals("", d.getReferrer());
    assertTrue(d.getDocumentSource().contains("<title>Dom page</title>"));
    assertTrue(canvas.findInPage("bold", false, false, false));
    assertEquals("bold", d.getSelectedText());
    d.putTitle("Other");
    d.putBgColour("white");
    d.putFgColour("gray");
    d.putLinkColour("green");
    d.putAlinkColour("navy");
    d.putVlinkColour("olive");
    d.putCookie("k=v1");
    // Fetched again from the canvas, so the values below come back from the engine and not from
    // the object written to.
    IDocument again = canvas.getDocument();
    assertEquals("Other", again.getTitle());
    assertEquals("white gray green navy olive", again.getBgColour() + " " + again.getFgColour() + " "
        + again.getLinkColour() + " " + again.getAlinkColour() + " " + again.getVlinkColour());
    assertEquals("k=v1", again.getCookie());
  }

  @Test
  public void elements() throws Exception {
    IDocument d = load(PAGE).getDocument();
    IElementCollection all = d.getAll();
    assertEquals(13, all.length()); // with the <base> the canvas writes before the page
    assertEquals("HTML", all.item(0).getTagName());
    // The named anchor and the link are both A elements. Only the one with an href counts as a
    // link, and only the one with a name counts as an anchor.
    assertEquals(2, all.tags("A").length());
    assertEquals("1 0 0 1 1 1", d.getAnchors().length() + " " + d.getApplets().length() + " " + d.getEmbeds().length()
        + " " + d.getForms().length() + " " + d.getImages().length() + " " + d.getLinks().length());
    assertEquals("l", d.getLinks().item(0).getId());
    assertNull(d.getElementById("none"));

    IElement body = d.getBody(), h = d.getElementById("h"), p = d.getElementById("p");
    assertEquals("BODY", body.getTagName());
    assertEquals("big", h.getClassName());
    h.putClassName("small");
    h.setAttribute("title", "t1", 0);
    assertEquals("t1", h.getAttribute("title", 0));
    assertTrue(h.removeAttribute("title", 0));
    // The attributes come back as name="value" strings in the order class, id, title, not in
    // source order.
    assertArrayEquals(new String[] {"class=\"small\"", "id=\"h\""}, h.getAttributes());
    h.setAttribute("title", "a b", 0);
    assertEquals("title=\"a b\"", h.getAttributes()[2]); // the quoted value whole, space and all
    assertEquals("Some <b>bold</b> text", p.getInnerHTML());
    p.insertAdjacentHTML("beforeEnd", "<i>!</i>");
    // "beforeEnd" inserts inside the element, just before its end tag.
    assertEquals("<p id=\"p\">Some <b>bold</b> text<i>!</i></p>", p.getOuterHTML());
    assertEquals("Some bold text!", p.getTextNodeText());
    assertFalse(p.isTextNode());
    assertTrue(body.contains(p));
    assertFalse(p.contains(h));
    assertTrue(p.getParentElement().equals(body));
    assertEquals("H1", body.getChildElements().item(0).getTagName());
    assertTrue(p.getOffsetTop() > h.getOffsetTop());
    assertTrue(h.getOffsetWidth() > 0 && h.getOffsetHeight() > 0);
    // HTML, HEAD, BASE, TITLE and BODY come before the H1, so it sits at index 5.
    assertEquals(5, h.getSourceIndex());
    // A point one pixel inside the H1's top-left corner must hit the H1 itself.
    assertEquals("H1", d.elementFromPoint(h.getOffsetLeft() + 1, h.getOffsetTop() + 1).getTagName());

    IElement in = d.getElementById("in");
    assertEquals("v1", in.getValue());
    in.setValue("v2");
    assertEquals("v2", in.getValue());
    IElement div = d.createElement("div");
    assertEquals("DIV", div.getTagName());
    // Nothing has focus, so the active element is the body.
    assertEquals("BODY", d.getActiveElement().getTagName());
  }

  @Test
  public void boundingClientRectThroughW3CProxies() throws Exception {
    // TALL is needed: a page that fits the window cannot scroll, and the rectangle would not move.
    IDocument d = load(TALL).getDocument();
    IElement p = d.getElementById("p");
    Rectangle2D r = p.getBoundingClientRect();
    assertEquals(new Rectangle2D.Float(p.getOffsetLeft(), p.getOffsetTop(), p.getOffsetWidth(), p.getOffsetHeight()), r);
    canvas.scrollToY(10);
    // The rectangle is relative to the viewport. At scroll 0 it matches the offset box, and after
    // a 10 px scroll an offsetTop of 50 gives y = 40.
    assertEquals(p.getOffsetTop() - 10, p.getBoundingClientRect().getY(), 0);
  }

  @Test
  public void rangesAndHighlighting() throws Exception {
    IDocument d = load(PAGE).getDocument();
    assertTrue(canvas.findInPage("bol", false, false, false));
    canvas.highlightSelectedText(Color.YELLOW);
    // The highlight span splits the bold text: "bol" is inside the span and "d" follows it.
    // Color.YELLOW comes out as #FFFF00.
    assertEquals("Some <b><span style=\"background-color: #FFFF00\">bol</span>d</b> text", d.getElementById("p").getInnerHTML());
    // A range fresh from createRange. Surrounding it leaves the DIV as the body's only child
    // element.
    IRange all = d.createRange();
    all.surroundContents(d.createElement("div"));
    assertEquals("DIV", d.getBody().getChildElements().item(0).getTagName());
    assertEquals(1, d.getBody().getChildElements().length());
  }

  @Test
  public void childFrames() throws Exception {
    File child = File.createTempFile("frame", ".html");
    child.deleteOnExit();
    Files.write(child.toPath(), "<html><title>Child</title><body><p id='c'>from file</p></body></html>".getBytes("UTF-8"));
    // One inline (srcdoc) frame and one loaded from the file. getChildFrames returns them in
    // document order.
    IDocument d = load("<html><body><iframe srcdoc=\"<p id='c'>inline</p>\"></iframe><iframe src='"
        + child.toURI() + "'></iframe></body></html>").getDocument();
    IDocument[] frames = d.getChildFrames();
    assertEquals(2, frames.length);
    assertEquals("inline", frames[0].getElementById("c").getInnerHTML());
    assertEquals("from file", frames[1].getElementById("c").getInnerHTML());
    assertEquals("Child", frames[1].getTitle());
    // A document without frames gives an empty array.
    assertEquals(0, frames[1].getChildFrames().length);
  }

  @Test
  public void w3cAccess() throws Exception {
    load(PAGE);
    Document doc = (Document) canvas.getW3CDocument();
    assertTrue(doc instanceof HTMLDocument);
    assertEquals("BODY", ((HTMLDocument) doc).getBody().getTagName());
    assertEquals("http://localhost/dir/next.html", ((HTMLAnchorElement) doc.getElementsByTagName("a").item(1)).getHref());
    assertEquals("http://localhost/dir/pic.png", ((HTMLImageElement) doc.getElementsByTagName("img").item(0)).getSrc());
    assertEquals("http://localhost/dir/bg.png", new BodyStyleReader().readBodyProperty(doc)); // its default view's style
    // The two proxies refer to each other, so the body is filled in after the document exists.
    // Every method of the document but getBody returns null, its default view among them. The body
    // returns the document for every call.
    final Object[] body = new Object[1]; // a document of a DOM without CSS: no style to read
    final Document viewless = (Document) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] {HTMLDocument.class, DocumentView.class}, (proxy, m, a) -> m.getName().equals("getBody") ? body[0] : null);
    body[0] = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {HTMLElement.class}, (proxy, m, a) -> viewless);
    // With no view, readBodyProperty gives null instead of failing.
    assertNull(new BodyStyleReader().readBodyProperty(viewless));
    org.w3c.dom.Element p = doc.getElementById("p");
    assertEquals("Some bold text", p.getTextContent());
    p.appendChild(doc.createTextNode("!"));
    // An edit through the W3C node shows up through IDocument, since both reach the same engine
    // node.
    assertEquals("Some <b>bold</b> text!", canvas.getDocument().getElementById("p").getInnerHTML());
    assertEquals(p, ((com.melralix.dom.server.Element) canvas.getDocument().getElementById("p")).convertToW3CNode());
    try {
      // A name that starts with a digit and holds a space is not a valid element name.
      doc.createElement("1 bad");
      fail();
    } catch (DOMException e) {
      assertEquals(DOMException.INVALID_CHARACTER_ERR, e.code);
    }
    Range range = ((DocumentRange) doc).createRange();
    // The range runs from offset 2 of "Some " into the text of the B element. It selects B only in
    // part, which surroundContents rejects with BAD_BOUNDARYPOINTS_ERR.
    range.setStart(p.getFirstChild(), 2);
    range.setEnd(p.getElementsByTagName("b").item(0).getFirstChild(), 1);
    try {
      range.surroundContents(doc.createElement("span"));
      fail();
    } catch (RangeException e) {
      assertEquals(RangeException.BAD_BOUNDARYPOINTS_ERR, e.code);
    }

    final List<Event> events = new ArrayList<Event>();
    ((EventTarget) p).addEventListener("click", new EventListener() {
      public void handleEvent(Event evt) {
        events.add(evt);
      }
    }, false);
    // A click raised through IElement reaches the listener added through the W3C binding, with p
    // as the target.
    canvas.getDocument().getElementById("p").click();
    assertEquals(1, events.size());
    assertEquals("click", events.get(0).getType());
    assertEquals(p, events.get(0).getTarget());
  }

  @Test
  public void releasedPointersGoBackToTheEngine() throws Exception {
    IDocument d = load(PAGE).getDocument();
    // an IElement (released by command 235) and its W3C node (a managed pointer) hold the engine's node
    String first = ((com.melralix.dom.server.Element) d.getElementById("h")).convertToW3CNode().toString();
    String now = first;
    // One gc call neither collects nor finalizes for sure, so up to 50 rounds are tried. Each
    // round makes new wrappers and lets the old ones go.
    for (int i = 0; i < 50 && now.equals(first); i++) {
      System.gc();
      System.runFinalization();
      now = ((com.melralix.dom.server.Element) d.getElementById("h")).convertToW3CNode().toString();
    }
    assertNotEquals(first, now); // the engine forgot the node once its last reference was released
  }

  @Test
  public void scrollPositionListener() throws Exception {
    IDocument d = load(TALL).getDocument();
    final List<ScrollEvent> events = new ArrayList<ScrollEvent>();
    d.addScrollPositionListener(new ScrollPositionListener() {
      public void onScrollPositionChange(ScrollEvent event) {
        events.add(event);
      }
    });
    // Two scrolls, one through the document and one through the canvas, must give one event each,
    // in order.
    d.scrollTo(5, 40);
    canvas.scrollToY(70);
    canvas.getDocument().getTitle(); // after the scroll tasks
    assertEquals(2, events.size());
    assertEquals(5, events.get(0).getX());
    assertEquals(40, events.get(0).getY());
    assertEquals(70, events.get(1).getY());
  }

  @Test
  public void styleSheetsRunTheirScriptsInThePage() throws Exception {
    IDocument d = load("<html><head><style>h1 { color: black }\n em { font-style: italic }</style>"
        + "<style>/* the page's */ p { background-color: red }</style></head><body><p>x</p></body></html>").getDocument();
    IStyleSheet[] sheets = d.getStyleSheets();
    assertEquals(2, sheets.length);
    // Rule text comes back normalised, with a semicolon after the last declaration.
    assertEquals(2, sheets[0].rulesLength());
    assertEquals("em { font-style: italic; }", sheets[0].getRule(1).getCSSText());
    // The comment in the second sheet is not a rule.
    assertEquals(1, sheets[1].rulesLength());
    IStyleRule rule = sheets[1].getRule(0);
    assertEquals("p", rule.getSelectorText());
    assertEquals("p { background-color: red; }", rule.getCSSText());
    assertEquals("red", rule.getProperty("background-color"));
    rule.setProperty("background-color", "blue");
    assertEquals("blue", rule.getProperty("background-color"));
    assertEquals("p { background-color: blue; }", d.getStyleSheets()[1].getRule(0).getCSSText());
    rule.setProperty("font-family", "\"Times New Roman\", serif"); // the value's quotes stay in the value
    assertEquals("\"Times New Roman\", serif", rule.getProperty("font-family"));
    assertFalse(sheets[1].isDisabled());
    // A disabled sheet keeps its rules and its place in the list.
    sheets[1].setDisabled(true);
    assertTrue(sheets[1].isDisabled());
    // addRule appends the rule and returns it, so the sheet now holds two.
    IStyleRule added = sheets[1].addRule("h1", "color: green");
    assertEquals(2, sheets[1].rulesLength());
    assertEquals("h1", added.getSelectorText());
    assertEquals("green", added.getProperty("color"));

    // what reaches the engine: the canvas a sheet runs its scripts through, recorded
    final List<String> scripts = new ArrayList<String>();
    // Every canvas call the sheet makes is recorded by its first argument, taken as the script
    // string.
    IBrowserCanvas recorder = (IBrowserCanvas) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] {IBrowserCanvas.class}, new InvocationHandler() {
          public Object invoke(Object proxy, Method m, Object[] a) throws Throwable {
            scripts.add((String) a[0]);
            return m.invoke(canvas, a);
          }
        });
    int id = ScriptStyleSheet.idCounter - 2; // the sheet's id: the two rules above took the next ones
    IStyleSheet sheet = new ScriptStyleSheet(recorder, id);
    // The next rule takes idCounter + 1. With idCounter at 10, the sheet is 8, getRule(1) binds
    // __styleRule11 and addRule binds __styleRule12.
    int next = ScriptStyleSheet.idCounter + 1;
    assertEquals("h1", sheet.getRule(1).getSelectorText());
    sheet.addRule("em", "color: gray");
    // getRule binds the rule to a page variable and then reads from it. addRule inserts at the end
    // and binds the last rule.
    assertEquals(Arrays.asList("__styleRule" + next + " = __styleSheet" + id + ".cssRules[1];", "__styleRule" + next + ".selectorText",
        "__styleSheet" + id + ".insertRule(\"em { color: gray }\", __styleSheet" + id + ".cssRules.length);",
        "__styleRule" + (next + 1) + " = __styleSheet" + id + ".cssRules[__styleSheet" + id + ".cssRules.length - 1];"), scripts);
  }
}
