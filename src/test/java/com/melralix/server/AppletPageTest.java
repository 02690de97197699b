package com.melralix.server;

import static com.melralix.server.AppletServer.call;
import static com.melralix.server.AppletServer.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.melralix.server.swing.SwingWindow;
import com.melralix.swing.BrowserFactory;
import com.melralix.swing.IMozillaBrowserCanvas;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** Applets of pages loaded in a canvas made by spawnMozilla, with the engine stand-in behind it. */
public class AppletPageTest {

   /**
    * One server and one compiled probe.jar serve every test of the class. The per-test state is
    * cleared in destroy().
    */
   private static AppletServer server;
   private IMozillaBrowserCanvas canvas;

   @BeforeClass
   public static void serve() throws Exception {
      server = new AppletServer();
   }

   @After
   public void destroy() {
      // A test that destroys its canvas itself sets the field to null, so the canvas is not
      // destroyed a second time here.
      if (canvas != null) {
         BrowserFactory.destroyBrowser(canvas);
      }
      // An applet that one test started late must not be polled as the next test's applet.
      // Clearing also keeps the queue from filling up, because add throws once it holds 10.
      server.started.clear();
   }

   private Applet load(int mode, String url) throws Exception {
      // The canvas is kept in the field so that destroy() tears it down even when the test fails.
      canvas = server.canvas(mode);
      return server.load(canvas, url);
   }

   /**
    * log is a static field of the applet's own class. Polls up to 200 × 50 ms = 10 s, then asserts
    * so that a failure shows the actual log.
    */
   private static void awaitLog(Applet applet, String log) throws Exception {
      for (int i = 0; i < 200 && !log.equals(field(applet, "log")); i++) {
         Thread.sleep(50);
      }
      assertEquals(log, field(applet, "log"));
   }

   /** The tag's applet is loaded from its archive, started at the tag's size in the page, and ends with the page. */
   @Test(timeout = 60000)
   public void runsTheAppletOfThePageWhileItIsShown() throws Exception {
      // The page says width 120 and height 80, and its greeting param makes init log "init hi;".
      Applet applet = load(2, server.page("a.html", "applet", "<param name='greeting' value='hi'>"));
      // Probe is only in the served probe.jar, so it has to come through the sandbox loader and
      // not the test class path.
      assertEquals("AppletSandboxClassLoader", applet.getClass().getClassLoader().getClass().getSimpleName());
      assertEquals(new Dimension(120, 80), applet.getSize());
      assertTrue(SwingUtilities.isDescendingFrom(applet, (Component) canvas));
      // Mode 2 lets the applet read user.home. Under mode 1 the same call answers "refused" (see
      // AppletSandboxForkedTest).
      assertEquals(System.getProperty("user.home"), call(applet, "home"));
      awaitLog(applet, "init hi;start;");
      // Navigating the canvas away ends the applet: stop, then destroy.
      canvas.loadHTML("<p>next</p>", server.base);
      awaitLog(applet, "init hi;start;stop;destroy;");
      // The applet is removed only after destroy returns, so the log can be complete while the
      // applet is still attached.
      for (int i = 0; i < 200 && applet.getParent() != null; i++) {
         Thread.sleep(50); // removed after destroy returns
      }
      assertNull(applet.getParent());
   }

   /** An object tag's applet (parameter names in any case) ends when its canvas is destroyed. */
   @Test(timeout = 60000)
   public void destroysTheAppletsOfADestroyedCanvas() throws Exception {
      // The object tag gives CODE and ARCHIVE as upper-case params and has no greeting, so init
      // logs "init null;".
      Applet applet = load(2, server.page("o.html", "object", ""));
      BrowserFactory.destroyBrowser(canvas);
      // Already destroyed, so destroy() must skip it.
      canvas = null;
      awaitLog(applet, "init null;start;stop;destroy;");
   }

   /** Mode 0 starts no applet; a removed listener hears of none. */
   @Test(timeout = 60000)
   public void startsNoAppletInMode0AndTellsOnlyListeners() throws Exception {
      canvas = server.canvas(0);
      canvas.loadURL(server.page("a.html", "applet", ""));
      // Nothing is expected, so this simply waits the full 3 s.
      assertNull(server.started.poll(3, TimeUnit.SECONDS));
      // In mode 0 the page gets no probe object at all.
      assertEquals("undefined", canvas.executeScriptWithReturn("typeof probe"));
      canvas.setAppletMode(2);
      // The listener is removed before the reload, so the applet started by the reload must not
      // reach the server.
      canvas.removeAppletListener(server);
      // This reuses the page registered by page() above.
      canvas.loadURL(server.base + "a.html");
      // Polls until the applet answers from script, which proves it runs even though no listener
      // heard of it.
      for (int i = 0; i < 200 && !"int".equals(canvas.executeScriptWithReturn("probe.pick(1)")); i++) {
         Thread.sleep(50);
      }
      assertEquals("int", canvas.executeScriptWithReturn("probe.pick(1)"));
      assertNull(server.started.poll(1, TimeUnit.SECONDS));
   }

   /** Page script calls the applet's methods, overloads, fields, arrays and statics and gets converted results. */
   @Test(timeout = 60000)
   public void letsPageScriptUseTheApplet() throws Exception {
      Applet applet = load(2, server.page("a.html", "applet", ""));
      // The overload is picked by the script argument's type: a number goes to pick(int), a string
      // to pick(String).
      assertEquals("int string", canvas.executeScriptWithReturn("probe.pick(1) + ' ' + probe.pick('a')"));
      // twice is static but reached through the instance. It runs twice in this expression, so
      // calls reads 2.
      assertEquals("number 8 2", canvas.executeScriptWithReturn("typeof probe.twice(4) + ' ' + probe.twice(4) + ' ' + probe.calls"));
      assertEquals("6", canvas.executeScriptWithReturn("probe.count = 5; probe.count + 1"));
      // The write keeps 2 in place and the length is 3, so 2 + 3 = 5. === 2 proves the element
      // comes back as a script number.
      assertEquals("5 true", canvas.executeScriptWithReturn("probe.numbers[1] = 2; probe.numbers[1] + probe.numbers.length"
         + " + ' ' + (probe.numbers[1] === 2)"));
      // Assigning a script array replaces the int[]. 1.5 becomes 1, so 1 + 2 = 3.
      assertEquals("3", canvas.executeScriptWithReturn("probe.numbers = [1.5, 2]; probe.numbers[0] + probe.numbers[1]"));
      // 1 fits both tie(int) and tie(long), so script gets an exception instead of a pick.
      assertEquals("no overload", canvas.executeScriptWithReturn("try { probe.tie(1) } catch (e) { 'no overload' }"));
      // A write from script is seen from Java on the same instance.
      assertEquals(Integer.valueOf(5), applet.getClass().getField("count").get(applet));
   }

   /** The applet reaches the page's script, from its own thread and while page script waits for it. */
   @Test(timeout = 60000)
   public void letsTheAppletUseThePageScript() throws Exception {
      Applet applet = load(2, server.page("a.html", "applet", ""));
      // Called from the test thread and not from the page. It also defines seen for the check two
      // lines down.
      assertEquals(Integer.valueOf(2), call(applet, "page", "var seen = 'page'; 1 + 1"));
      // Results convert as follows: 3 / 2 gives Double 1.5, a string stays a String, 1 < 2 gives
      // Boolean, and undefined gives null.
      assertEquals(Arrays.asList(1.5, "s", true, null), Arrays.asList(call(applet, "page", "3 / 2"),
         call(applet, "page", "'s'"), call(applet, "page", "1 < 2"), call(applet, "page", "undefined")));
      // Page script waits in probe.page while the applet evaluates back into that same page: 6 * 7
      // = 42.
      assertEquals("page 42", canvas.executeScriptWithReturn("seen + ' ' + probe.page('6 * 7')"));
      // members() sets and reads fromJava, reads slots 10 and true, and gets add(2, this) = 3.
      // After removeMember, fromJava is undefined. add keeps the applet in held.
      assertEquals("set 10 true 3 undefined", canvas.executeScriptWithReturn(
         "function add(a, applet) { held = applet; return a + 1; } probe.members()"));
      // The Java object passed into script is usable there; count still has its initial 1.
      assertEquals("1", canvas.executeScriptWithReturn("held.count"));
   }

   /** An applet that fails to load is a script error in the page, which goes on. */
   @Test(timeout = 60000)
   public void reportsAnAppletThatFailsToLoad() throws Exception {
      canvas = server.canvas(2);
      // probe.jar has no probe.Missing class.
      server.files.put("missing.html", "<applet name='missing' code='probe.Missing' archive='probe.jar'></applet>".getBytes());
      canvas.loadURL(server.base + "missing.html");
      // The tag's object still exists (typeof gives "object"), but any call on it throws.
      String script = "typeof missing + (function () { try { return missing.pick(1) } catch (e) { return ' failed' } })()";
      for (int i = 0; i < 200 && !"object failed".equals(canvas.executeScriptWithReturn(script)); i++) {
         Thread.sleep(50);
      }
      assertEquals("object failed", canvas.executeScriptWithReturn(script));
      // Page script keeps running after the failed applet.
      assertEquals("2", canvas.executeScriptWithReturn("1 + 1"));
   }

   /** showDocument loads the URL in the canvas. */
   @Test(timeout = 60000)
   public void showsDocumentsInTheCanvas() throws Exception {
      Applet applet = load(2, server.page("a.html", "applet", ""));
      server.files.put("next.html", "<script>var next = 'yes'</script>".getBytes());
      // A null target takes the one-argument showDocument, resolved against the document base.
      call(applet, "go", "next.html", null);
      for (int i = 0; i < 200 && !"yes".equals(canvas.executeScriptWithReturn("typeof next == 'string' && next")); i++) {
         Thread.sleep(50);
      }
      assertEquals(server.base + "next.html", canvas.getURL());
      // Showing another document ends the applet like any other navigation.
      awaitLog(applet, "init null;start;stop;destroy;");
   }

   /** The loading panel factory's panel shows in the applet's window until the applet is there. */
   @Test(timeout = 60000)
   public void showsTheLoadingPanelWhileTheAppletLoads() throws Exception {
      final Container[] shownIn = new Container[1];
      final JLabel label = new JLabel("loading");
      // Keeps the last non-null parent, so after removal shownIn still holds the container the
      // label was shown in.
      label.addHierarchyListener(e -> shownIn[0] = label.getParent() != null ? label.getParent() : shownIn[0]);
      // The factory is static, so it is reset in finally to keep the label out of other tests.
      BrowserFactory.setAppletLoadingPanelFactory(() -> label);
      try {
         Applet applet = load(2, server.page("a.html", "applet", ""));
         // Polls up to 100 × 50 ms = 5 s.
         for (int i = 0; i < 100 && label.getParent() != null; i++) {
            Thread.sleep(50);
         }
         assertNull(label.getParent());
         // The panel was shown in the same container that now holds the applet.
         assertSame(applet.getParent(), shownIn[0]);
      } finally {
         BrowserFactory.setAppletLoadingPanelFactory(null);
      }
   }

   /** At exit the plugin ports of the windows are shut down: their applets end. */
   @Test(timeout = 60000)
   public void shutsPluginPortsDown() throws Exception {
      Applet applet = load(2, server.page("a.html", "applet", ""));
      SwingWindow.runPluginPorts();
      awaitLog(applet, "init null;start;stop;destroy;");
   }
}
