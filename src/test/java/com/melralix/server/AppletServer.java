package com.melralix.server;

import com.melralix.swing.BrowserFactory;
import com.melralix.swing.IMozillaBrowserCanvas;
import com.melralix.swing.event.AppletEvent;
import com.melralix.swing.event.AppletListener;

import java.applet.Applet;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.tools.ToolProvider;

/** A loopback web server for applet pages: the test applet compiled into probe.jar, pages, requests seen. */
class AppletServer extends Thread implements AppletListener {

   /**
    * Compiled at run time into probe.jar. The static log and calls are read through field().
    */
   static final String PROBE = """
      package probe;
      import java.applet.Applet;
      import java.net.URL;
      import netscape.javascript.JSObject;
      public class Probe extends Applet {
         public static String log = "";
         public static int calls;
         public int count = 1;
         public int[] numbers = {1, 2, 3};
         public static int twice(int i) { calls++; return 2 * i; }
         public String pick(int i) { return "int"; }
         public String pick(String s) { return "string"; }
         public String tie(int i) { return "int"; }
         public String tie(long l) { return "long"; }
         public void init() { log += "init " + getParameter("greeting") + ";"; }
         public void start() { log += "start;"; }
         public void stop() { log += "stop;"; }
         public void destroy() { log += "destroy;"; }
         public String home() {
            try { return System.getProperty("user.home"); } catch (SecurityException e) { return "refused"; }
         }
         public Object page(String script) { return JSObject.getWindow(this).eval(script); }
         public String members() {
            JSObject w = JSObject.getWindow(this);
            w.setMember("fromJava", "set");
            JSObject list = (JSObject) w.eval("[10, 'b']");
            list.setSlot(1, Boolean.TRUE);
            Object sum = w.call("add", new Object[] {Integer.valueOf(2), this});
            String s = w.getMember("fromJava") + " " + list.getSlot(0) + " " + list.getSlot(1) + " " + sum;
            w.removeMember("fromJava");
            return s + " " + w.eval("typeof fromJava");
         }
         public void go(String url, String target) throws Exception {
            if (target == null) getAppletContext().showDocument(new URL(getDocumentBase(), url));
            else getAppletContext().showDocument(new URL(getDocumentBase(), url), target);
         }
         public String fetch(String path) throws Exception {
            java.io.InputStream in = new URL(getCodeBase(), path).openStream();
            String s = new String(in.readAllBytes());
            in.close();
            return s;
         }
      }
      """;

   /**
    * Port 0 takes any free port; pages are addressed at 127.0.0.1.
    */
   final ServerSocket socket = new ServerSocket(0);
   final String base = "http://127.0.0.1:" + socket.getLocalPort() + "/";
   /**
    * Keyed by path without the leading slash, for example "a.html". A missing key is served as
    * 404.
    */
   final Map<String, byte[]> files = new HashMap<String, byte[]>();
   /** "path cookie" of each request */
   final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
   /**
    * add throws IllegalStateException once 10 applets are queued, hence the clear after each test.
    */
   final BlockingQueue<Applet> started = new ArrayBlockingQueue<Applet>(10);

   AppletServer() throws Exception {
      files.put("probe.jar", jar(PROBE));
      // Daemon, so the endless accept loop never keeps the JVM alive.
      setDaemon(true);
      start();
   }

   /** A page with the test applet's tag (extra markup inside the tag), served at path. */
   String page(String path, String tag, String inside) {
      // page("a.html", "applet", "") yields an applet tag with code='probe.Probe.class'
      // archive='probe.jar'. The object tag instead gives CODE and ARCHIVE as params.
      files.put(path, ("<html><body><" + tag + " name='probe' width='120' height='80' " + (tag.equals("applet")
         ? "code='probe.Probe.class' archive='probe.jar'>" : "type='application/x-java-applet'><param name='CODE' "
         + "value='probe.Probe'><param name='ARCHIVE' value='probe.jar'>") + inside + "</" + tag + "></body></html>").getBytes());
      return base + path;
   }

   /** The jar of a compiled source, against the project's netscape.javascript classes. */
   static byte[] jar(String source) throws Exception {
      File dir = Files.createTempDirectory("applet").toFile();
      File src = new File(dir, "Probe.java");
      Files.write(src.toPath(), source.getBytes());
      // Compiles against wherever JSObject was loaded from, so Probe sees the project's
      // netscape.javascript classes.
      String classes = new File(netscape.javascript.JSObject.class.getProtectionDomain().getCodeSource().getLocation().toURI())
         .getPath();
      // -nowarn keeps the Applet deprecation warnings quiet. A non-zero result means compile
      // errors.
      if (ToolProvider.getSystemJavaCompiler().run(null, null, null, "--limit-modules", "java.se", "-nowarn",
            "-cp", classes, "-d", dir.getPath(), src.getPath()) != 0) {
         throw new IllegalStateException("applet does not compile");
      }
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      JarOutputStream jar = new JarOutputStream(out);
      // The jar holds only this class entry and no manifest.
      jar.putNextEntry(new JarEntry("probe/Probe.class"));
      jar.write(Files.readAllBytes(new File(dir, "probe/Probe.class").toPath()));
      jar.close();
      return out.toByteArray();
   }

   public void run() {
      while (true) {
         try (Socket s = socket.accept()) {
            // A single read of whatever has arrived by then; a request body is never read.
            String head = new String(s.getInputStream().readNBytes(available(s.getInputStream())));
            // "GET /probe.jar?x HTTP/1.1" gives "probe.jar". A head that is not a GET stays
            // unchanged, so it is not found and gets a 404.
            String path = head.replaceAll("(?s)^GET /([^ ?]*).*", "$1");
            // "…\r\nCookie: session=42\r\n" gives "a.html session=42". Without a Cookie header the
            // second alternative yields "", leaving "a.html ".
            requests.add(path + " " + head.replaceAll("(?s).*\r\nCookie: ([^\r]*).*|.*", "$1"));
            byte[] body = files.get(path);
            OutputStream out = s.getOutputStream();
            // Every answer sets session=42, so a later request can show it in requests. Closing
            // the socket ends the HTTP/1.0 body.
            out.write(((body == null ? "HTTP/1.0 404 Not Found\r\n" : "HTTP/1.0 200 OK\r\n") + "Content-Type: "
               + (path.endsWith("html") ? "text/html" : "application/octet-stream") + "\r\nSet-Cookie: session=42\r\n"
               + "Content-Length: " + (body == null ? 0 : body.length) + "\r\n\r\n").getBytes());
            out.write(body == null ? new byte[0] : body);
         } catch (Exception e) {
            // Any failure, from accept or on one connection, ends the loop and with it the server.
            return;
         }
      }
   }

   /** Waits for the end of the request head. */
   private static int available(InputStream in) throws Exception {
      // Waits at most 100 × 10 ms = 1 s. If nothing arrives, the head is empty and the answer is
      // 404.
      for (int i = 0; i < 100 && in.available() == 0; i++) {
         Thread.sleep(10);
      }
      return in.available();
   }

   public void onAppletStarted(AppletEvent e) {
      // Called on the canvas's thread; throws if the queue is full.
      started.add(e.getApplet());
   }

   /** A canvas with applets in the given mode, telling this server of each applet started. */
   IMozillaBrowserCanvas canvas(int mode) {
      IMozillaBrowserCanvas canvas = BrowserFactory.spawnMozilla();
      canvas.setAppletMode(mode);
      // Added before any load, so the first applet's start is already heard.
      canvas.addAppletListener(this);
      return canvas;
   }

   /** Loads the URL and waits for its applet to start. */
   Applet load(IMozillaBrowserCanvas canvas, String url) throws Exception {
      canvas.loadURL(url);
      // Waits at most 20 s.
      Applet applet = started.poll(20, TimeUnit.SECONDS);
      if (applet == null) {
         throw new AssertionError("no applet started");
      }
      return applet;
   }

   /** A static field of the applet's class (loaded by the applet's class loader). */
   static Object field(Applet applet, String name) throws Exception {
      // get(null) reads a static field. Reflection goes through the applet's class because the
      // test class path has no Probe.
      return applet.getClass().getField(name).get(null);
   }

   /** Calls a method of the applet from this thread. */
   static Object call(Applet applet, String name, Object... args) throws Exception {
      // Matches by name and argument count only, and getMethods has no fixed order. Calls need a
      // method with no same-count overload, such as home, page or go.
      for (java.lang.reflect.Method m : applet.getClass().getMethods()) {
         if (m.getName().equals(name) && m.getParameterCount() == args.length) {
            return m.invoke(applet, args);
         }
      }
      throw new NoSuchMethodException(name + Arrays.asList(args));
   }
}
