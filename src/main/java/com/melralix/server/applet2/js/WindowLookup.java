/*
 * Finds the page window of an applet through its applet context. Only a context that implements
 * CallbackHandler can supply the window, and any other context, or a null window, ends in a
 * JSException.
 */
package com.melralix.server.applet2.js;

import java.applet.Applet;
import java.applet.AppletContext;

import netscape.javascript.JSException;
import netscape.javascript.JSObject;

public class WindowLookup {
   /** The window object of the page that shows the applet. */
   public static JSObject lookup(Applet applet) {
      AppletContext context = applet.getAppletContext();
      JSObject window = context instanceof CallbackHandler ? ((CallbackHandler) context).getWindow() : null;
      if (window == null) {
         throw new JSException();
      }
      return window;
   }
}
