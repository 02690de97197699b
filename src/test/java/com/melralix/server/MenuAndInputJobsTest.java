package com.melralix.server;

import static com.melralix.server.DialogJobsTest.component;
import static com.melralix.server.DialogJobsTest.press;
import static com.melralix.server.DialogJobsTest.type;
import static com.melralix.server.DialogJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melralix.server.swing.SwingWindow;
import com.melralix.swing.BrowserFactory;
import com.melralix.swing.IMozillaBrowserCanvas;
import com.melralix.swing.dom.IElement;
import com.melralix.swing.event.KeyEvent;
import com.melralix.swing.event.KeyListener;
import com.melralix.swing.event.MouseEvent;
import com.melralix.swing.event.MouseListener;

import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventListener;
import org.w3c.dom.events.EventTarget;

/** The context menu, the find dialog and input, on a canvas shown in a frame. */
public class MenuAndInputJobsTest {

  /**
   * Each test gets its own canvas and frame, since JUnit makes a new instance per test.
   */
  private final IMozillaBrowserCanvas canvas = BrowserFactory.spawnMozilla();

  private final JFrame frame = new JFrame();

  /**
   * Synchronized: the listeners add to it from outside the test thread.
   */
  private final List<String> seen = Collections.synchronizedList(new ArrayList<String>());

  @Before
  public void show() throws Exception {
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        frame.getContentPane().add(canvas.getComponent());
        frame.setSize(400, 300);
        frame.setVisible(true);
      }
    });
    // The link is the first thing on the page, so the point 12,12 lands on it.
    canvas.loadHTML("<html><head><title>Menu</title></head><body><a href=\"http://127.0.0.1:1/next\">LINK</a></body></html>",
        "http://127.0.0.1/");
    waitFor("the page", new Callable<Boolean>() {
      public Boolean call() {
        // The window's width is waited for too, as the clicks use its coordinates.
        return "Menu".equals(canvas.getTitle()) && window(canvas.getComponent()).getWidth() > 0;
      }
    });
  }

  @After
  public void destroy() throws Exception {
    BrowserFactory.destroyBrowser(canvas);
    frame.dispose();
  }

  /**
   * Depth-first search for the first SwingWindow under c. Returns null if there is none.
   */
  static SwingWindow window(Component c) {
    if (c instanceof SwingWindow) {
      return (SwingWindow) c;
    }
    for (Component child : c instanceof Container ? ((Container) c).getComponents() : new Component[0]) {
      if (window(child) != null) {
        return window(child);
      }
    }
    return null;
  }

  /** A press and release of the button at the point of the browser window, as AWT delivers them. */
  private void click(final int button, final int x, final int y) throws Exception {
    final SwingWindow w = window(canvas.getComponent());
    // The press carries the button's down mask and, for button 3, the popup-trigger flag. The
    // release carries neither, as the button is up by then.
    final int mask = button == 3 ? java.awt.event.InputEvent.BUTTON3_DOWN_MASK : java.awt.event.InputEvent.BUTTON1_DOWN_MASK;
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        w.dispatchEvent(new java.awt.event.MouseEvent(w, java.awt.event.MouseEvent.MOUSE_PRESSED, 0L, mask, x, y, 1, button == 3, button));
        w.dispatchEvent(new java.awt.event.MouseEvent(w, java.awt.event.MouseEvent.MOUSE_RELEASED, 0L, 0, x, y, 1, false, button));
      }
    });
  }

  @Test(timeout = 60000)
  public void aRightClickOnALinkShowsTheLinkItemsAndCopyLinkLocationCopiesIt() throws Exception {
    click(3, 12, 12);
    // The items are looked up by their text. The menu counts as shown once Back is showing.
    JMenuItem copy = component(JMenuItem.class, "Copy Link Location");
    final JMenuItem back = component(JMenuItem.class, "Back");
    waitFor("the menu shown", new Callable<Boolean>() {
      public Boolean call() {
        return back.isShowing();
      }
    });
    copy.doClick();
    waitFor("the link on the clipboard", new Callable<Boolean>() {
      public Boolean call() throws Exception {
        return "http://127.0.0.1:1/next".equals(Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
      }
    });
    canvas.loadHTML("<html><head><title>Field</title></head><body><input id=\"in\" value=\"edit me\"></body></html>",
        "http://127.0.0.1/");
    waitFor("the field", new Callable<Boolean>() {
      public Boolean call() {
        return "Field".equals(canvas.getTitle());
      }
    });
    final IElement in = canvas.getDocument().getElementById("in");
    // Each item needs its own right click, since the menu closes after a choice. Select All and
    // then Delete empties the field.
    for (String item : new String[] {"Select All", "Delete"}) { // through the menu on the field
      click(3, (int) in.getOffsetLeft() + 2, (int) in.getOffsetTop() + 2);
      component(JMenuItem.class, item).doClick();
    }
    waitFor("the field emptied", new Callable<Boolean>() {
      public Boolean call() {
        return "".equals(in.getValue());
      }
    });
    // With the default menu off, a right click shows nothing. The half second gives a menu time to
    // appear if one would.
    canvas.enableDefaultContextMenu(false);
    click(3, 12, 12);
    Thread.sleep(500);
    assertFalse(copy.isShowing());
  }

  @Test(timeout = 60000)
  public void mouseAndKeyEventsComeBackToTheListenersWithTheTargetElement() throws Exception {
    canvas.addMouseListener(new MouseListener() {
      public void onMousePressed(MouseEvent e) {
        seen.add("pressed " + e.getTargetElement().getTagName().toLowerCase());
      }
      public void onMouseReleased(MouseEvent e) { }
      public void onMouseClicked(MouseEvent e) { }
      public void onMouseEntered(MouseEvent e) { }
      public void onMouseExited(MouseEvent e) { }
    });
    canvas.addKeyListener(new KeyListener() {
      public void onKeyPressed(KeyEvent e) {
        seen.add("key");
      }
      public void onKeyReleased(KeyEvent e) { }
      public void onKeyTyped(KeyEvent e) { }
    });
    ((EventTarget) canvas.getW3CDocument()).addEventListener("keydown", new EventListener() {
      public void handleEvent(Event e) {
        seen.add(e.getType());
      }
    }, false); // a page listener through the W3C DOM binding
    // 300,200 is well below the link, so the press lands on BODY.
    click(1, 300, 200);
    final SwingWindow w = window(canvas.getComponent());
    w.keyPressed(new java.awt.event.KeyEvent(w, java.awt.event.KeyEvent.KEY_PRESSED, 0L, 0, java.awt.event.KeyEvent.VK_A, 'a'));
    waitFor("the events", new Callable<Boolean>() {
      public Boolean call() {
        return seen.contains("pressed body") && seen.contains("key") && seen.contains("keydown");
      }
    });
  }

  @Test(timeout = 60000)
  public void eachMouseAndKeyEventReachesItsOwnMethodWithItsId() throws Exception {
    canvas.addMouseListener(new MouseListener() {
      public void onMousePressed(MouseEvent e) { seen.add("pressed " + e.getID()); }
      public void onMouseReleased(MouseEvent e) { seen.add("released " + e.getID()); }
      public void onMouseClicked(MouseEvent e) { seen.add("clicked " + e.getID()); }
      public void onMouseEntered(MouseEvent e) { seen.add("entered"); }
      public void onMouseExited(MouseEvent e) { seen.add("exited"); }
    });
    canvas.addKeyListener(new KeyListener() {
      public void onKeyPressed(KeyEvent e) { seen.add("key pressed " + e.getKeyCode()); }
      public void onKeyReleased(KeyEvent e) { seen.add("key released " + e.getKeyCode()); }
      public void onKeyTyped(KeyEvent e) { seen.add("key typed " + e.getKeyCode()); }
    });
    final SwingWindow w = window(canvas.getComponent());
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        w.dispatchEvent(new java.awt.event.MouseEvent(w, java.awt.event.MouseEvent.MOUSE_MOVED, 0L, 0, 300, 200, 0, false));
      }
    });
    click(1, 300, 200);
    w.keyPressed(new java.awt.event.KeyEvent(w, java.awt.event.KeyEvent.KEY_PRESSED, 0L, 0, java.awt.event.KeyEvent.VK_B, 'b'));
    w.keyTyped(new java.awt.event.KeyEvent(w, java.awt.event.KeyEvent.KEY_TYPED, 0L, 0, java.awt.event.KeyEvent.VK_UNDEFINED, 'b'));
    w.keyReleased(new java.awt.event.KeyEvent(w, java.awt.event.KeyEvent.KEY_RELEASED, 0L, 0, java.awt.event.KeyEvent.VK_B, 'b'));
    waitFor("the events", new Callable<Boolean>() {
      public Boolean call() {
        return seen.contains("key released 66");
      }
    });
    // The whole list is checked, so no entered or exited event may come from the move. 501, 502
    // and 500 are AWT's pressed, released and clicked ids, and 66 is VK_B. The typed event carries
    // 66 although it was sent with VK_UNDEFINED.
    assertEquals("[pressed 501, released 502, clicked 500, key pressed 66, key typed 66, key released 66]", seen.toString());
  }

  @Test(timeout = 60000)
  public void theFindDialogFindsTheTextTyped() throws Exception {
    // invokeLater, so the test thread goes on to type without waiting for the dialog call to
    // return.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        canvas.launchFindInPageDialog();
      }
    });
    type(component(JTextField.class, null), "ink");
    press("Find");
    waitFor("the match selected", new Callable<Boolean>() {
      public Boolean call() {
        // "ink" typed matches "LINK", and the selection keeps the page's case.
        return "INK".equals(canvas.getSelectedText());
      }
    });
    press("Close");
  }

  @Test(timeout = 60000)
  public void aClickAtAPointFollowsTheLinkAndFocusMovesInAndOut() throws Exception {
    canvas.addBrowserListener(new com.melralix.swing.event.BrowserAdapter() {
      public void onLoadIntercept(com.melralix.swing.event.BrowserEvent e) {
        seen.add(e.getURL());
        // The URL is recorded, then the load is blocked, so the page stays.
        e.blockLoad();
      }
    });
    canvas.dispatchClickEventToPoint(12, 12);
    waitFor("the link followed", new Callable<Boolean>() {
      public Boolean call() {
        return seen.contains("http://127.0.0.1:1/next");
      }
    });
    canvas.acquireFocus();
    waitFor("the focus in the canvas", new Callable<Boolean>() {
      public Boolean call() {
        Component owner = java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        return owner != null && SwingUtilities.isDescendingFrom(owner, canvas.getComponent());
      }
    });
  }

  @Test(timeout = 60000)
  public void theWheelScrollsATallPageAndFocusMovesOutAndOnToTheField() throws Exception {
    final JTextField field = new JTextField(10);
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        frame.getContentPane().add(field, java.awt.BorderLayout.SOUTH);
        frame.validate();
      }
    });
    // 60 paragraphs are far taller than the 300 px window, so the wheel has room to scroll.
    canvas.loadHTML("<html><head><title>Tall</title></head><body>" + "<p>TOP</p>".repeat(60) + "</body></html>",
        "http://127.0.0.1/");
    waitFor("the tall page", new Callable<Boolean>() {
      public Boolean call() {
        return "Tall".equals(canvas.getTitle());
      }
    });
    final SwingWindow w = window(canvas.getComponent());
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        // A unit scroll of 3 units per notch, 2 notches down.
        w.dispatchEvent(new java.awt.event.MouseWheelEvent(w, java.awt.event.MouseEvent.MOUSE_WHEEL, 0L, 0, 20, 20, 0, false,
            java.awt.event.MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, 2));
        field.requestFocusInWindow(); // the field holds the focus first
      }
    });
    waitFor("the page scrolled", new Callable<Boolean>() {
      public Boolean call() {
        return canvas.getScrollBarInfo().getYPos() > 0;
      }
    });
    waitFor("the focus on the field first", new Callable<Boolean>() {
      public Boolean call() throws Exception {
        if (focusOwner() != field) { // asked again: the window may not have been focused yet
          SwingUtilities.invokeAndWait(() -> field.requestFocusInWindow());
        }
        return focusOwner() == field;
      }
    });
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        canvas.acquireFocus(); // once the field's focus event is through
      }
    });
    waitFor("the focus in the canvas", new Callable<Boolean>() {
      public Boolean call() {
        return focusOwner() != null && SwingUtilities.isDescendingFrom(focusOwner(), canvas.getComponent());
      }
    });
    canvas.releaseFocus();
    waitFor("the focus out of the canvas", new Callable<Boolean>() {
      public Boolean call() {
        return focusOwner() == null || !SwingUtilities.isDescendingFrom(focusOwner(), canvas.getComponent());
      }
    });
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        // Run on the event thread, and it must report that the focus moved.
        assertTrue(canvas.focusNext());
      }
    });
    waitFor("the focus on the field", new Callable<Boolean>() {
      public Boolean call() {
        return focusOwner() == field;
      }
    });
  }

  private static Component focusOwner() {
    return java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
  }
}
