package com.melralix.server.applet2.js;

import com.melralix.server.applet2.js.dispatch.ThreadGuard;
import com.melralix.server.util.Preconditions;
import com.melralix.server.util.ToStringBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class InstanceWrapper {
   private final Object target;
   protected final ThreadGuard guard;

   InstanceWrapper(Object target, ThreadGuard guard) {
      Preconditions.requireNonNull(guard, decryptString(""));
      this.target = target;
      this.guard = guard;
   }

   public Class getTargetClass() {
      return this.target.getClass();
   }

   public Object getTarget() {
      this.guard.enter();
      return this.target;
   }

   public Object invokeMethod(Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
      this.guard.enter();
      return method.invoke(this.target, args);
   }

   public Object readField(Field field) throws IllegalAccessException {
      this.guard.enter();
      return field.get(this.target);
   }

   public void writeField(Field field, Object value) throws IllegalAccessException {
      this.guard.enter();
      field.set(this.target, value);
   }

   public String asString() {
      this.guard.enter();
      return this.target.toString();
   }

   public String toString() {
      return new ToStringBuilder(this).append(this.getTargetClass()).build();
   }

   // Decodes a string literal XOR-ed with a rotating five-value key.
   private static String decryptString(String s) {
      char[] chars = s.toCharArray();
      int length = chars.length;

      for (int i = 0; i < length; ++i) {
         int index = i;
         char c = chars[index];
         byte key;
         switch (i % 5) {
            case 0 -> key = 57;
            case 1 -> key = 14;
            case 2 -> key = 60;
            case 3 -> key = 36;
            case 4 -> key = 39;
            default -> throw new AssertionError();
         }

         chars[index] = (char)(c ^ key);
      }

      return new String(chars);
   }
}
