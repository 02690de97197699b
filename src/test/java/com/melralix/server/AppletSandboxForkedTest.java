package com.melralix.server;

import static org.junit.Assert.assertEquals;

import com.melralix.swing.BrowserFactory;
import com.melralix.swing.IMozillaBrowserCanvas;

import java.applet.Applet;

import org.junit.Test;

/** Mode 1 runs applets under the sandbox policy (a security manager for the whole JVM, hence a JVM of its own). */
public class AppletSandboxForkedTest {

   @Test(timeout = 60000)
   public void refusesTheSandboxedAppletUserHome() throws Exception {
      // A server of its own, since this class runs in a JVM of its own.
      AppletServer server = new AppletServer();
      IMozillaBrowserCanvas canvas = server.canvas(1);
      try {
         Applet applet = server.load(canvas, server.page("a.html", "applet", ""));
         // Both paths must meet the policy: a direct Java call and a call from page script.
         assertEquals("refused", AppletServer.call(applet, "home"));
         assertEquals("refused", canvas.executeScriptWithReturn("probe.home()"));
      } finally {
         BrowserFactory.destroyBrowser(canvas);
      }
   }
}
