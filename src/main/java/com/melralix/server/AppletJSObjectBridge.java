/*
 * Static factory that wraps a window object and a tree lock in a new JSObject.
 */
package com.melralix.server;

import com.melralix.server.applet.JSObject;

public class AppletJSObjectBridge {
  public static JSObject createJSObject(Object windowObject, Object treeLock) {
    return new JSObject(windowObject, treeLock);
  }
}
