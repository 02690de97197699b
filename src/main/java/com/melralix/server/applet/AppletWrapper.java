/*
 * Holds the state of one hosted applet: its frame, plugin window, content panel, size and
 * initialized flag, plus a lock for initialization. Most of this state is private and read or
 * written through static accessors that take the wrapper as an argument. The loading panel factory
 * is a static setting that each wrapper copies into its own field when it is created, so later
 * changes reach only wrappers created afterwards. Log messages and exceptions go to DebugLog.
 */
package com.melralix.server.applet;

import com.melralix.server.log.DebugLog;
import com.melralix.swing.applet.IAppletLoadingPanelFactory;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Panel;

/** Hosts an applet in the frame of its plugin window (old applet path). */
public class AppletWrapper extends Applet {
  public static boolean branchFlag = false;

  private static IAppletLoadingPanelFactory loadingPanelFactory;

  public Component appletComponent;
  public TaskQueueThread taskQueue;

  /**
   * Set from the static factory at construction; setLoadingPanelFactory does not change wrappers
   * that already exist.
   */
  private final IAppletLoadingPanelFactory loadingPanelProvider = loadingPanelFactory;
  /**
   * Handed out through getInitLock for callers to synchronize on; the wrapper's own methods never
   * lock it.
   */
  private final Object initLock = new Object();
  private Object windowObject;
  private Frame frame;
  private PluginWindow pluginWindow;
  private Panel contentPanel;
  private boolean initialized;
  private int width;
  private int height;

  public Object getWindowObject() {
    return windowObject;
  }

  public static void setLoadingPanelFactory(IAppletLoadingPanelFactory factory) {
    loadingPanelFactory = factory;
  }

  public static IAppletLoadingPanelFactory getLoadingPanelFactory() {
    return loadingPanelFactory;
  }

  static IAppletLoadingPanelFactory getLoadingPanelProvider(AppletWrapper aw) {
    return aw.loadingPanelProvider;
  }

  public static void logMessage(String message) {
    DebugLog.log(message);
  }

  public static void logException(Throwable e) {
    // Only the exception's string form is logged, not its stack trace.
    DebugLog.log(String.valueOf(e));
  }

  static Frame getFrame(AppletWrapper aw) {
    return aw.frame;
  }

  static void setFrame(AppletWrapper aw, Frame frame) {
    aw.frame = frame;
  }

  static PluginWindow getPluginWindow(AppletWrapper aw) {
    return aw.pluginWindow;
  }

  static void setPluginWindow(AppletWrapper aw, PluginWindow window) {
    aw.pluginWindow = window;
  }

  static Panel getContentPanel(AppletWrapper aw) {
    return aw.contentPanel;
  }

  static void setContentPanel(AppletWrapper aw, Panel panel) {
    aw.contentPanel = panel;
  }

  static boolean isInitialized(AppletWrapper aw) {
    return aw.initialized;
  }

  static void setInitialized(AppletWrapper aw, boolean initialized) {
    aw.initialized = initialized;
  }

  static Object getInitLock(AppletWrapper aw) {
    return aw.initLock;
  }

  static int getWidth(AppletWrapper aw) {
    return aw.width;
  }

  static void setWidth(AppletWrapper aw, int width) {
    aw.width = width;
  }

  static int getHeight(AppletWrapper aw) {
    return aw.height;
  }

  static void setHeight(AppletWrapper aw, int height) {
    aw.height = height;
  }
}
