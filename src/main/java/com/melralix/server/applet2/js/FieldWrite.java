/*
 * Defers storing a value into one reflected field: call passes the owner, field and value to
 * ReflectScriptable.writeFieldFor and returns the Variant that method answers.
 */
package com.melralix.server.applet2.js;

import com.melralix.server.applet2.js.dispatch.ScriptCall;

import java.lang.reflect.Field;

class FieldWrite implements ScriptCall {
   private final ReflectScriptable owner;
   private final Field field;
   private final Object value;

   FieldWrite(ReflectScriptable owner, Field field, Object value) {
      this.owner = owner;
      this.field = field;
      this.value = value;
   }

   public Variant call() {
      return ReflectScriptable.writeFieldFor(this.owner, this.field, this.value);
   }
}
