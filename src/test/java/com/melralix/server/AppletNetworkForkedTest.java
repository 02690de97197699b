package com.melralix.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melralix.swing.BrowserFactory;
import com.melralix.swing.IMozillaBrowserCanvas;
import com.melralix.swing.applet.CustomStreamHandlerFactory;

import java.io.File;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** The applet's requests go through the stream handler factory set first (once a JVM, hence a JVM of its own). */
public class AppletNetworkForkedTest {

   public static class Factory extends CustomStreamHandlerFactory {
      /**
       * This list is synchronized because the browser may create handlers on threads other than
       * the test thread.
       */
      static final List<String> protocols = Collections.synchronizedList(new ArrayList<String>());

      public URLStreamHandler createURLStreamHandler(String protocol) {
         protocols.add(protocol);
         return super.createURLStreamHandler(protocol);
      }
   }

   private static int count(List<String> requests, String path) {
      int n = 0;
      // Loops over a copy so that requests arriving during the count cannot disturb the iteration.
      for (String r : new ArrayList<String>(requests)) {
         // The space after the path keeps longer names that share the prefix from being counted.
         n += r.startsWith(path + " ") ? 1 : 0;
      }
      return n;
   }

   /** The applet's HTTP requests carry the page's cookie; its jar is fetched once, into the cache, and cleared. */
   @Test(timeout = 60000)
   public void sendsCookiesAndCachesJars() throws Exception {
      // A stream handler factory can be set only once per JVM. It must be set before any canvas
      // exists.
      BrowserFactory.setURLStreamHandlerFactory(Factory.class);
      File dir = Files.createTempDirectory("applet-cache").toFile();
      BrowserFactory.setAppletCacheDir(dir);
      AppletServer server = new AppletServer();
      server.files.put("data.txt", "data".getBytes());
      IMozillaBrowserCanvas canvas = server.canvas(2);
      try {
         server.load(canvas, server.page("a.html", "applet", ""));
         assertEquals("data", canvas.executeScriptWithReturn("probe.fetch('data.txt')"));
         assertTrue(server.requests.toString(), server.requests.contains("data.txt session=42"));
         assertTrue(Factory.protocols.contains("http"));
         // The fetched jar lands in the cache directory as its single entry.
         assertEquals(1, dir.list().length);
         server.load(canvas, server.base + "a.html");
         // Reloading the page fetches the jar from the cache, so the server still sees only one
         // request.
         assertEquals(1, count(server.requests, "probe.jar"));
         BrowserFactory.clearAppletCache();
         assertEquals(0, dir.list().length);
      } finally {
         BrowserFactory.destroyBrowser(canvas);
      }
   }
}
