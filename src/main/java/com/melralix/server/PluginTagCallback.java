package com.melralix.server;

/** Asked by the browser about a plugin tag of a page. */
public interface PluginTagCallback {
  int handlePluginTag(String type, String url, String name, String width, String height, boolean b, boolean r);
}
