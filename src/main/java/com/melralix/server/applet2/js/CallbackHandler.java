package com.melralix.server.applet2.js;

import netscape.javascript.JSObject;

/** Reaches the page of an applet. */
public interface CallbackHandler {
   JSObject getWindow();
}
