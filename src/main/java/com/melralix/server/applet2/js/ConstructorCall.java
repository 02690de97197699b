/*
 * Packs one constructor invocation and its arguments into a ScriptCall object. Its call method
 * performs the invocation later by delegating to ConstructorScriptable.invokeConstructorFor for
 * the owning scriptable.
 */
package com.melralix.server.applet2.js;

import com.melralix.server.applet2.js.dispatch.ScriptCall;

import java.lang.reflect.Constructor;

class ConstructorCall implements ScriptCall {
   private final ConstructorScriptable owner;
   private final Constructor constructor;
   private final Object[] args;

   ConstructorCall(ConstructorScriptable owner, Constructor constructor, Object[] args) {
      this.owner = owner;
      this.constructor = constructor;
      this.args = args;
   }

   public Variant call() {
      return ConstructorScriptable.invokeConstructorFor(this.owner, this.constructor, this.args);
   }
}
