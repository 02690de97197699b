package com.melralix.server.applet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

import org.junit.Test;

public class AppletCacheTest {

   /**
    * Volatile because the server thread increments it while the test thread reads it.
    */
   private volatile int requests;

   /** Serves each request a fixed body, counting the requests. */
   private ServerSocket serve(final String body) throws Exception {
      final ServerSocket server = new ServerSocket(0);
      new Thread() {
         public void run() {
            try {
               while (true) {
                  Socket socket = server.accept();
                  requests++;
                  socket.getInputStream().read(new byte[4096]);
                  OutputStream out = socket.getOutputStream();
                  out.write(("HTTP/1.0 200 OK\r\nContent-Length: " + body.length() + "\r\n\r\n" + body).getBytes());
                  socket.close();
               }
            } catch (Exception e) {
               // closed
            }
         }
      }.start();
      return server;
   }

   /** A jar is fetched once and then served from the cache directory, which keeps to its size limit. */
   @Test
   public void fetchesOnceAndKeepsToTheSizeLimit() throws Exception {
      AppletCache cache = AppletCache.getInstance();
      File dir = Files.createTempDirectory("applet-cache").toFile();
      cache.setDirectory(dir);
      ServerSocket server = serve("0123456789");
      String base = "http://127.0.0.1:" + server.getLocalPort() + "/";
      try {
         File first = cache.lookup(base + "a.jar").getFile();
         assertEquals("0123456789", new String(Files.readAllBytes(first.toPath())));
         assertEquals(first, cache.lookup(base + "a.jar").getFile());
         // The repeat lookup came from the cache, so the server saw only one request.
         assertEquals(1, requests);

         // Backdated ten seconds so a.jar is the older entry: two 10-byte jars make 20 bytes, over
         // the limit of 15, so the older one is evicted.
         first.setLastModified(first.lastModified() - 10000);
         cache.setMaxSize(15);
         File second = cache.lookup(base + "b.jar").getFile();
         assertTrue(second.isFile());
         assertFalse(first.exists());
         assertNull(cache.lookup("http://127.0.0.1:1/missing.jar").getFile());
      } finally {
         server.close();
         // The cache is a shared singleton, so the limit is restored and its contents emptied for
         // other tests.
         cache.setMaxSize(Long.MAX_VALUE);
         cache.clear();
      }
   }
}
