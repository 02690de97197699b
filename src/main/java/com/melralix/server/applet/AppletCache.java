package com.melralix.server.applet;

/** The cache of the applets' files. */
public class AppletCache extends ResourceCache {
  private static final AppletCache instance = new AppletCache();

  public static AppletCache getInstance() {
    return instance;
  }
}
