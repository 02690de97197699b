package com.melralix.server.applet2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.melralix.server.ThreadDispatcher;
import com.melralix.server.applet2.event.AppletEventDispatcher;
import com.melralix.server.applet2.js.ScriptableObject;
import com.melralix.server.pointer.SupportsPointer;
import com.melralix.server.pointer.SwingWindowPointer;
import com.melralix.server.pointer.managed.ManagedPointerPool;
import com.melralix.server.swing.SwingWindow;
import com.melralix.swing.event.AppletEvent;
import com.melralix.swing.event.AppletListener;

import java.applet.Applet;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class AppletSessionTest {

   public static class Hello extends Applet {
      /**
       * The list is synchronized because lifecycle calls and the test's final check do not all run
       * on one thread.
       */
      static final List events = Collections.synchronizedList(new ArrayList());
      public void init() { events.add("init " + EventQueue.isDispatchThread() + " " + getParameter("greeting")); }
      public void start() { events.add("start"); }
      public void stop() { events.add("stop"); }
      public void destroy() { events.add("destroy"); }
      public String greet(String name) { return getParameter("greeting") + " " + name; }
   }

   private static byte[] bytes(String s) {
      return s.getBytes();
   }

   /** The page's applet is made from its tag, started in its window, reachable from script, and shut down. */
   @Test(timeout = 20000)
   public void runsAnAppletInItsWindow() throws Exception {
      AppletPluginInstance.updateSecurity(2);
      // The names and values arrays are parallel: CODE names the applet's class file, and greeting
      // is read back by init and greet.
      AppletPluginInstance instance = AppletPluginInstance.create(ManagedPointerPool.getInstance().manage(new SupportsPointer(1)),
         bytes("hello"), 1, new byte[][] { bytes("CODE"), bytes("greeting") },
         new byte[][] { bytes(Hello.class.getName() + ".class"), bytes("hi") }, bytes("http://localhost/page.html"), "localhost", null);
      // Capacity one means a second start event would make add throw inside the listener.
      final BlockingQueue started = new ArrayBlockingQueue(1);
      AppletEventDispatcher listeners = new AppletEventDispatcher();
      listeners.addListener(new AppletListener() {
         public void onAppletStarted(AppletEvent e) {
            started.add(e.getApplet());
         }
      });
      assertNull(instance.getForeignObjectFactory());
      SwingWindow window = new SwingWindow(new SwingWindowPointer(1));
      instance.setWindow(new AppletPluginPort(window, listeners, new ThreadDispatcher(new Object())), 0, 0, 0, 0, 0, 120, 80, 0);

      ScriptableObject root = instance.getScriptableObject();
      // The call goes through the instance's script object and returns the applet's own greet
      // result, built from the greeting parameter.
      assertEquals("hi bob", root.callMethod("greet", new Object[] { "bob" }).getValue());
      Applet applet = (Applet) window.getComponent(0);
      assertSame(applet, started.poll(5, TimeUnit.SECONDS));
      assertEquals(new Dimension(120, 80), applet.getSize());

      instance.stop();
      // Stopping finishes asynchronously, so the test polls until the window has dropped the
      // applet before reading the lifecycle log.
      while (window.getComponentCount() > 0) {
         Thread.sleep(20);
      }
      // "init true hi" means init ran on the AWT event dispatch thread and already saw the
      // greeting parameter.
      assertEquals(Arrays.asList("init true hi", "start", "stop", "destroy"), Hello.events);
   }
}
