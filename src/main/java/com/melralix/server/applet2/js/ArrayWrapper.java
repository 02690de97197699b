package com.melralix.server.applet2.js;

import com.melralix.server.applet2.js.dispatch.ThreadGuard;
import com.melralix.server.util.ToStringBuilder;

import java.lang.reflect.Array;

class ArrayWrapper {
   private final Object array;
   private final int length;
   private final ThreadGuard guard;

   ArrayWrapper(Object array, ThreadGuard guard) {
      this.array = array;
      this.length = Array.getLength(this.array);
      this.guard = guard;
      if (!this.getArrayClass().isArray()) {
         throw new IllegalArgumentException(decryptString(""));
      }
   }

   public Class getComponentType() {
      return this.array.getClass().getComponentType();
   }

   public int getLength() {
      return this.length;
   }

   public boolean isValidIndex(int k) {
      return k >= 0 && k < this.length;
   }

   public Object getElement(int k) {
      this.guard.enter();
      return Array.get(this.array, k);
   }

   public void setElement(int k, Object value) {
      this.guard.enter();
      Array.set(this.array, k, value);
   }

   public String toString() {
      return new ToStringBuilder(this)
         .append(this.length, decryptString(""))
         .append(this.getArrayClass())
         .build();
   }

   private Class getArrayClass() {
      return this.array.getClass();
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
            case 0 -> key = 65;
            case 1 -> key = 63;
            case 2 -> key = 79;
            case 3 -> key = 72;
            case 4 -> key = 88;
            default -> throw new AssertionError();
         }

         chars[index] = (char)(c ^ key);
      }

      return new String(chars);
   }
}
