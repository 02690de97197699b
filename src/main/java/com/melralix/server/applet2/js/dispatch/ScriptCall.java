/*
 * A deferred call whose call method yields its result as a Variant.
 */
package com.melralix.server.applet2.js.dispatch;

import com.melralix.server.applet2.js.Variant;

public interface ScriptCall {
   
   Variant call();
}
