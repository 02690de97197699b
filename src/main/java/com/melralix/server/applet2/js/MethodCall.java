/*
 * Defers one reflective method call with its arguments: call passes the owner, method and argument
 * array to ReflectScriptable.invokeMethodFor and returns the Variant it produces.
 */
package com.melralix.server.applet2.js;

import com.melralix.server.applet2.js.dispatch.ScriptCall;

import java.lang.reflect.Method;

class MethodCall implements ScriptCall {
   private final ReflectScriptable owner;
   private final Method method;
   private final Object[] args;

   MethodCall(ReflectScriptable owner, Method method, Object[] args) {
      this.owner = owner;
      this.method = method;
      this.args = args;
   }

   public Variant call() {
      return ReflectScriptable.invokeMethodFor(this.owner, this.method, this.args);
   }
}
