/*
 * Fetches the browser window object of an applet's page. getWindow passes this object to the
 * script executor as a request, and the executor runs execute, which looks the window up natively
 * through the owner's pointer. The native lookup therefore happens wherever the executor runs its
 * requests, not on the caller's thread.
 */
package com.melralix.server.applet2.js;

import com.melralix.server.NativeMozillaLibrary;
import com.melralix.server.applet2.PointerHolder;
import com.melralix.server.applet2.js.dispatch.ScriptExecutor;
import com.melralix.server.applet2.js.dispatch.ScriptRequest;

import netscape.javascript.JSObject;

/** Asks the browser for the window object of the applet's page, on the Mozilla thread. */
class CallbackHandlerImpl implements CallbackHandler, ScriptRequest {
   private final PointerHolder owner;
   private final ScriptExecutor executor;

   CallbackHandlerImpl(PointerHolder owner, ScriptExecutor executor) {
      this.owner = owner;
      this.executor = executor;
   }

   public JSObject getWindow() {
      // A result that is not a JSObject fails this cast with ClassCastException, while null passes
      // through.
      return (JSObject) this.executor.invoke(this);
   }

   public Object execute() {
      return NativeMozillaLibrary.appletGetWindow(this.owner.getPointer());
   }
}
