/*
 * Defers reading one array element: call asks ArrayScriptable.readElementFor for the element at
 * the stored index of the owning array.
 */
package com.melralix.server.applet2.js;

import com.melralix.server.applet2.js.dispatch.ScriptCall;

class ElementReader implements ScriptCall {
   private final ArrayScriptable owner;
   private final int index;

   ElementReader(ArrayScriptable owner, int index) {
      this.owner = owner;
      this.index = index;
   }

   public Variant call() {
      return ArrayScriptable.readElementFor(this.owner, this.index);
   }
}
