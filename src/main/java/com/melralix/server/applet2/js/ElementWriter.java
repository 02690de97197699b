/*
 * Defers writing one array element: call hands the owner, index and value to
 * ArrayScriptable.writeElementFor and returns the Variant it answers.
 */
package com.melralix.server.applet2.js;

import com.melralix.server.applet2.js.dispatch.ScriptCall;

class ElementWriter implements ScriptCall {
   private final ArrayScriptable owner;
   private final int index;
   private final Object value;

   ElementWriter(ArrayScriptable owner, int index, Object value) {
      this.owner = owner;
      this.index = index;
      this.value = value;
   }

   public Variant call() {
      return ArrayScriptable.writeElementFor(this.owner, this.index, this.value);
   }
}
