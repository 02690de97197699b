package com.melralix.server.applet2.js;

import com.melralix.server.pointer.managed.ManagedSupportsPointer;
import com.melralix.server.util.EqualsBuilder;
import com.melralix.server.util.HashCodeBuilder;
import com.melralix.server.util.ToStringBuilder;

import java.lang.reflect.InvocationTargetException;

public class Variant {
   private final char kind;
   private final double number;
   private final Object value;

   static Class cachedClass;
   public static int initFlag;

   private Variant(char kind, double number, Object value) {
      this.kind = kind;
      this.number = number;
      this.value = value;
   }

   public char getKind() {
      return this.kind;
   }

   public double getNumber() {
      return this.number;
   }

   public Object getValue() {
      return this.value;
   }

   public boolean isError() {
      return this.getKind() == 'x';
   }

   public boolean equals(Object o) {
      return o != null && o.getClass() == ((cachedClass != null) ? cachedClass : (cachedClass = loadClass(decryptString("#\r5Gz%\016*\b{)\032v\032r2\024=\0339!\022(\005r4Pv\003dn49\033~!\f,")))) ? this.sameAs((Variant) o) : false;
   }

   private boolean sameAs(Variant variant) {
      return new EqualsBuilder().append((int) this.kind, (int) variant.kind).append(this.number, variant.number).append(this.value, variant.value).isEquals();
   }

   public int hashCode() {
      return new HashCodeBuilder().append((int) this.kind).append(this.number).append(this.value).toHashCode();
   }

   public String toString() {
      return new ToStringBuilder(this)
         .append((int) this.kind, decryptString(""))
         .append(this.number)
         .append(this.value)
         .build();
   }

   public static Variant undefinedValue() {
      return new Variant('v', 0.0D, null);
   }

   public static Variant nullValue() {
      return new Variant('n', 0.0D, null);
   }

   public static Variant ofBoolean(boolean b) {
      return new Variant('b', b ? 1 : 0, null);
   }

   public static Variant ofNumber(double d) {
      return new Variant('d', d, null);
   }

   public static Variant ofString(String s) {
      return new Variant('s', 0.0D, s);
   }

   public static Variant ofObject(ScriptableObject obj) {
      return new Variant('o', 0.0D, obj);
   }

   public static Variant ofPointer(ManagedSupportsPointer pointer) {
      return new Variant('g', 0.0D, pointer);
   }

   public static Variant ofError(Throwable e) {
      return new Variant('x', 0.0D, e.toString());
   }

   public static Variant ofInvocation(InvocationTargetException e) {
      Throwable cause = e.getCause();
      return cause != null ? ofError(cause) : ofError(e);
   }

   static Class loadClass(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(e);
      }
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
            case 0 -> key = 64;
            case 1 -> key = 98;
            case 2 -> key = 88;
            case 3 -> key = 105;
            case 4 -> key = 23;
            default -> throw new AssertionError();
         }

         chars[index] = (char)(c ^ key);
      }

      return new String(chars);
   }
}
