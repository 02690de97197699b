/*
 * Defers reading one reflected field: call passes the owning scriptable and the field to
 * ReflectScriptable.readFieldFor and returns its Variant.
 */
package com.melralix.server.applet2.js;

import com.melralix.server.applet2.js.dispatch.ScriptCall;

import java.lang.reflect.Field;

class FieldRead implements ScriptCall {
   private final ReflectScriptable owner;
   private final Field field;

   FieldRead(ReflectScriptable owner, Field field) {
      this.owner = owner;
      this.field = field;
   }

   public Variant call() {
      return ReflectScriptable.readFieldFor(this.owner, this.field);
   }
}
