/*
 * Implements the applet context on top of the page's JavaScript window object, which it reaches by
 * casting itself to JSContext, so a concrete subclass must also implement JSContext or window
 * lookups fail with a ClassCastException. Document and status requests become window.open calls
 * and writes of window.status, audio clips and images come from the standard Applet and Toolkit
 * factories, and named input streams are kept in a synchronized map.
 */
package com.melralix.server.applet;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AudioClip;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import netscape.javascript.JSObject;

import sun.plugin.javascript.JSContext;

/** The applet context of the old applet path; the page is reached through the window object. */
public abstract class AppletBase implements AppletContext {
  protected AppletWrapper wrapper;

  private final Map streams = Collections.synchronizedMap(new HashMap());

  public AppletBase(AppletWrapper wrapper) {
    this.wrapper = wrapper;
  }

  public AudioClip getAudioClip(URL url) {
    return Applet.newAudioClip(url);
  }

  public Image getImage(URL url) {
    return Toolkit.getDefaultToolkit().getImage(url);
  }

  /**
   * Always returns null, whatever name is asked for.
   */
  public Applet getApplet(String name) {
    return null;
  }

  /**
   * The enumeration holds the wrapper alone, or nothing when the wrapper is null.
   */
  public Enumeration getApplets() {
    Vector applets = new Vector();
    if (wrapper != null) {
      applets.add(wrapper);
    }
    return applets.elements();
  }

  /**
   * The one-argument form opens the document in the current frame by passing the target _self.
   */
  public void showDocument(URL url) {
    showDocument(url, "_self");
  }

  public void showDocument(URL url, String target) {
    window().call("open", new Object[] { url.toString(), target });
  }

  public void showStatus(String status) {
    window().setMember("status", status);
  }

  private JSObject window() {
    return ((JSContext) this).getJSObject();
  }

  /**
   * A null stream removes the key rather than storing null.
   */
  public void setStream(String key, InputStream stream) {
    if (stream == null) {
      streams.remove(key);
    } else {
      streams.put(key, stream);
    }
  }

  public InputStream getStream(String key) {
    return (InputStream) streams.get(key);
  }

  public Iterator getStreamKeys() {
    return streams.keySet().iterator();
  }
}
