package com.melralix.server;

import com.melralix.server.applet.AppletCache;
import com.melralix.server.applet2.protocol.StreamHandlerRegistry;
import com.melralix.swing.IBrowserCanvas;
import com.melralix.swing.IMozillaBrowserCanvas;
import com.melralix.swing.event.JavascriptEvent;

import java.awt.Component;
import java.awt.Font;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Creates and destroys the browser canvases and keeps the settings of the browser engine.
 */
public class BrowserFactory {

  private static final String VERSION = "2.0";

  private static final CanvasRegistry registry = new CanvasRegistry();

  private static final Environment environment = new Environment();

  private static final Component defaultComponent = new JPanel();

  private static final HashMap defaultFonts = new HashMap();

  /**
   * Computed once when the class loads, so every later platform check compares against the same
   * code.
   */
  private static final int platform = detectPlatform();

  /**
   * Volatile because it is written on the Mozilla thread and read by isMozillaThread on any
   * thread.
   */
  private static volatile Thread mozillaThread = null;

  private static boolean started = false;

  private static String mozillaPath = null;

  private static String libraryPath = null;

  private static String coreComponentsDir = null;

  private static String homeDirectory = null;

  private static String licenseKey1 = null;

  private static String licenseKey2 = null;

  private static boolean useJavaLookAndFeelColors = false;

  private static boolean useOldJavaScrollbars = false;

  private BrowserFactory() {
  }

  /**
   * Codes: 0 Windows, 1 Linux, 2 Mac, 3 SunOS or Solaris, 4 anything else. KeyDispatchTask and
   * usesAlternateCharset compare against these literal numbers, so they must stay fixed.
   */
  private static int detectPlatform() {
    String os = System.getProperty("os.name").toLowerCase();
    if (os.startsWith("windows"))
      return 0;
    if (os.startsWith("mac"))
      return 2;
    if (os.startsWith("linux"))
      return 1;
    return os.startsWith("sunos") || os.startsWith("solaris") ? 3 : 4;
  }

  /**
   * Starts the engine on first use: records its thread and registers the clean-up at exit.
   */
  private static synchronized void ensureStarted() {
    // Synchronized with the started flag, so two first callers cannot both start the engine or add
    // two shutdown hooks.
    if (started)
      return;
    // The synchronous run returns only after the Mozilla thread has stored itself, so
    // isMozillaThread is already correct when the first canvas is created.
    NativeMozillaLibrary.runOnMozillaThreadSynchronously(new Runnable() {
      public void run() {
        mozillaThread = Thread.currentThread();
      }
    }, defaultComponent.getTreeLock(), SwingUtilities.isEventDispatchThread());
    Runtime.getRuntime().addShutdownHook(new CleanupThread());
    started = true;
  }

  public static IMozillaBrowserCanvas spawnMozilla() {
    return createCanvas();
  }

  public static MozillaBrowserCanvas createCanvas() {
    ensureStarted();
    MozillaBrowserCanvas canvas = new MozillaBrowserCanvas(new RequestDispatcher());
    registry.register(canvas);
    return canvas;
  }

  public static Object createInstance() {
    return createCanvas();
  }

  public static void destroyBrowser(IBrowserCanvas browser) {
    disposeCanvas((MozillaBrowserCanvas) browser);
  }

  public static void disposeCanvas(MozillaBrowserCanvas canvas) {
    canvas.destroyNativeSync();
  }

  public static MozillaBrowserCanvas getCurrentCanvas() {
    return registry.findAny();
  }

  public static void fireJavascriptEvent(JavascriptEvent event) {
    registry.dispatchScript(event);
  }

  /**
   * Destroys every registered canvas and always reports success.
   */
  public static boolean refreshProfile() {
    registry.destroyAll();
    return true;
  }

  /**
   * Shuts the engine down once no canvas is active.
   * @return false while a canvas is still active
   */
  public static boolean shutdownMozilla() {
    // Refuses while any canvas is active. Otherwise the GTK shutdown thread is started and not
    // waited for, so this returns before that thread finishes.
    if (!registry.isIdle())
      return false;
    environment.shutdown();
    new GtkShutdownThread().start();
    return true;
  }

  static Environment getEnvironment() {
    return environment;
  }

  public static boolean isMozillaThread() {
    return Thread.currentThread() == mozillaThread;
  }

  /**
   * Runs the task so that its result is ready; its natives wait for the Mozilla thread.
   */
  public static void execute(AsyncCanvasTask task) {
    // Runs on the caller's thread; it never posts to the Mozilla thread itself.
    task.run();
  }

  public static Component getDefaultComponent() {
    return defaultComponent;
  }

  /**
   * @return 0 Windows, 1 Linux, 2 Mac OS X, 3 Solaris, 4 other unix
   */
  public static int getPlatform() {
    return platform;
  }

  public static int getBrowserType() {
    return platform;
  }

  public static int getEngineType() {
    return platform;
  }

  /**
   * @return 2 when the native windows are heavyweight components; they are lightweight here
   */
  public static int getMode() {
    return 0;
  }

  /**
   * @return 2 when the widgets are painted with the Java look and feel
   */
  public static int getBrowserMode() {
    return useJavaLookAndFeelColors ? 2 : 0;
  }

  public static boolean isDirectPaint() {
    return false;
  }

  public static boolean usesAlternateCharset() {
    return platform == 0;
  }

  public static String getVersionString() {
    return VERSION;
  }

  public static String getMelraLixVersion() {
    return VERSION;
  }

  /**
   * The two lookups use opposite precedence. With both paths set, natives load from libraryPath
   * while getBaseDirectory reports mozillaPath.
   */
  static String getDefaultLoadDir() {
    return libraryPath != null ? libraryPath : mozillaPath;
  }

  public static String getBaseDirectory() {
    return mozillaPath != null ? mozillaPath : libraryPath;
  }

  public static String getBasePath() {
    return getBaseDirectory();
  }

  static byte[] getGtkWrapperFullPathBytes() {
    String dir = new DefaultLoadConfiguration().getGtkWrapperLoadDir();
    // Uses the default charset. mapLibraryName gives the platform file name, e.g.
    // "libgtkwrapper.so" on Linux and "gtkwrapper.dll" on Windows.
    return (dir + File.separator + System.mapLibraryName("gtkwrapper")).getBytes();
  }

  public static void setMozillaPath(String path) {
    mozillaPath = path;
  }

  public static void setMozillaPath(File path) {
    setMozillaPath(path.getAbsolutePath());
  }

  public static void setLibraryPath(String path) {
    libraryPath = path;
  }

  public static void setLibraryPath(File path) {
    setLibraryPath(path.getAbsolutePath());
  }

  public static String getLibraryPath() {
    return libraryPath;
  }

  public static void setCorecomponentsExtractOn(String userDir) {
    coreComponentsDir = userDir;
  }

  /**
   * Sets the profile directory, creating it when missing.
   * @return true if the directory can be used
   */
  public static boolean setHomeDirectory(String path) {
    File dir = new File(path);
    // Fails when the path names an existing file or the directories cannot be made. The path is
    // stored absolute, so a later change of working directory does not move it.
    if (!dir.isDirectory() && !dir.mkdirs())
      return false;
    homeDirectory = dir.getAbsolutePath();
    return true;
  }

  public static String getHomeDirectory() {
    return homeDirectory;
  }

  public static void setLicenseData(String key1, String key2) {
    licenseKey1 = key1;
    licenseKey2 = key2;
  }

  public static void extractPlatformJar(JarFile jar) {
    extract(jar, getDefaultLoadDir());
  }

  public static void extractPlatformCoreComponentsJar(JarFile jar) {
    // An explicit setCorecomponentsExtractOn directory wins over the default load location.
    extract(jar, coreComponentsDir != null ? coreComponentsDir
        : new DefaultLoadConfiguration().getCoreComponentsLoadDir());
  }

  /**
   * Unpacks the files of the jar into the directory.
   */
  private static void extract(JarFile jar, String dir) {
    // Entry names resolve under dir and existing files are overwritten. The first IOException
    // stops the loop, leaving earlier entries in place, and is rethrown unchecked with only its
    // text.
    byte[] buf = new byte[8192];
    try {
      for (Enumeration entries = jar.entries(); entries.hasMoreElements();) {
        JarEntry entry = (JarEntry) entries.nextElement();
        File target = new File(dir, entry.getName());
        if (entry.isDirectory()) {
          target.mkdirs();
          continue;
        }
        // Entries can come before their directory entries, or without them, so the parent is
        // created for each file.
        target.getParentFile().mkdirs();
        try (InputStream in = jar.getInputStream(entry); OutputStream out = new FileOutputStream(target)) {
          // read returns -1 at end of entry; with a non-empty buffer it never returns 0, so the
          // loop ends exactly at the end.
          for (int n; (n = in.read(buf)) > 0;)
            out.write(buf, 0, n);
        }
      }
    } catch (IOException e) {
      throw new IllegalStateException(e.toString());
    }
  }

  public static void setURLStreamHandlerFactory(Class factoryClass) {
    StreamHandlerRegistry.getInstance().installHandler(factoryClass);
  }

  public static void setAppletCacheDir(File dir) {
    AppletCache.getInstance().setDirectory(dir);
  }

  public static void clearAppletCache() {
    AppletCache.getInstance().clear();
  }

  public static void setAppletCacheSize(long size) {
    AppletCache.getInstance().setMaxSize(size);
  }

  public static void setDefaultFontForCharacterSet(Character.UnicodeBlock block, Font font) {
    // The map is guarded by its own lock; a block with no font set gives null.
    synchronized (defaultFonts) {
      defaultFonts.put(block, font);
    }
  }

  public static Font getDefaultFontForCharacterSet(Character.UnicodeBlock block) {
    synchronized (defaultFonts) {
      return (Font) defaultFonts.get(block);
    }
  }

  public static void setUseJavaLookAndFeelColors(boolean value) {
    useJavaLookAndFeelColors = value;
  }

  public static void setUseOldJavaScrollbars(boolean value) {
    useOldJavaScrollbars = value;
  }

  public static class DefaultLoadConfiguration implements LoadConfiguration {

    public String getPreloadLibraryLoadDir() {
      return BrowserFactory.getDefaultLoadDir();
    }

    public String getPrivateAssemblyLoadDir() {
      return BrowserFactory.getDefaultLoadDir();
    }

    public String getCoreComponentsLoadDir() {
      return BrowserFactory.getDefaultLoadDir()+File.separator+decode("");
    }

    public String getNativeLibraryLoadDir() {
      return BrowserFactory.getDefaultLoadDir();
    }

    public String getGtkWrapperLoadDir() {
      return BrowserFactory.getDefaultLoadDir();
    }

    public String getRuntimeLibraryLoadDir() {
      return BrowserFactory.getDefaultLoadDir()+File.separator+decode("");
    }

    /**
     * Each char is XORed with a key chosen by its index mod 5 (index 7 uses the index-2 key). The
     * length is kept and applying it twice gives back the input.
     */
    private static String decode(String encodedText) {
      char[] crypt = encodedText.toCharArray();
      int cryptLen = crypt.length;
      for (int i=0; i<cryptLen; i++) {
        switch (i%5) {
          case 0:
            crypt[i] = (char)(crypt[i] ^ 105);
            break;

          case 1:
            crypt[i] = (char)(crypt[i] ^ 27);
            break;

          case 2:
            crypt[i] = (char)(crypt[i] ^ 30);
            break;

          case 3:
            crypt[i] = (char)(crypt[i] ^ 60);
            break;

          default:
            crypt[i] = (char)(crypt[i] ^ 10);
            break;
        }
      }
      return new String(crypt);
    }

  }
}
