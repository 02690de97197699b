/*
 * A checked exception that only wraps the Throwable a script call caused.
 */
package com.melralix.server.applet2.js.dispatch;

public class ScriptCallException extends Exception {
   
   public ScriptCallException(Throwable cause) {
      super(cause);
   }
}
