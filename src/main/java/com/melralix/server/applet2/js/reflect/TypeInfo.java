package com.melralix.server.applet2.js.reflect;

import com.melralix.server.util.Preconditions;

import java.lang.reflect.Array;

class TypeInfo {
   
   private final Class type;
   
   static Class stringType;
   static Class byteType;
   static Class shortType;
   static Class intType;
   static Class longType;
   static Class floatType;
   static Class doubleType;
   static Class booleanType;
   static Class charType;
   
   TypeInfo(Class type) {
      Preconditions.requireNonNull(type, unscramble(""));
      this.type = type;
   }
   
   public boolean accepts(Class otherType) {
      return this.type.isAssignableFrom(otherType);
   }
   
   public boolean isReference() {
      return !this.type.isPrimitive();
   }
   
   public boolean isString() {
      return this.type == (TypeInfo.stringType == null ? (TypeInfo.stringType = loadClass(unscramble("/'\n^\036)'\022X\036\0262\016V^\""))) : TypeInfo.stringType);
   }
   
   public boolean isByte() {
      return this.type == Byte.TYPE || this.type == (TypeInfo.byteType == null ? (TypeInfo.byteType = loadClass(unscramble("/'\n^\036)'\022X\036\007?\bZ"))) : TypeInfo.byteType);
   }
   
   public boolean isShort() {
      return this.type == Short.TYPE || this.type == (TypeInfo.shortType == null ? (TypeInfo.shortType = loadClass(unscramble("/'\n^\036)'\022X\036\026.\023MD"))) : TypeInfo.shortType);
   }
   
   public boolean isInt() {
      return this.type == Integer.TYPE || this.type == (TypeInfo.intType == null ? (TypeInfo.intType = loadClass(unscramble("/'\n^\036)'\022X\036\f(\bZW 4"))) : TypeInfo.intType);
   }
   
   public boolean isLong() {
      return this.type == Long.TYPE || this.type == (TypeInfo.longType == null ? (TypeInfo.longType = loadClass(unscramble("/'\n^\036)'\022X\036\t)\022X"))) : TypeInfo.longType);
   }
   
   public boolean isFloat() {
      return this.type == Float.TYPE || this.type == (TypeInfo.floatType == null ? (TypeInfo.floatType = loadClass(unscramble("/'\n^\036)'\022X\036\003*\023^D"))) : TypeInfo.floatType);
   }
   
   public boolean isDouble() {
      return this.type == Double.TYPE || this.type == (TypeInfo.doubleType == null ? (TypeInfo.doubleType = loadClass(unscramble("/'\n^\036)'\022X\036\001)\t]\\ "))) : TypeInfo.doubleType);
   }
   
   public boolean isBoolean() {
      return this.type == Boolean.TYPE || this.type == (TypeInfo.booleanType == null ? (TypeInfo.booleanType = loadClass(unscramble("/'\n^\036)'\022X\036\007)\023SU$("))) : TypeInfo.booleanType);
   }
   
   public boolean isChar() {
      return this.type == Character.TYPE || this.type == (TypeInfo.charType == null ? (TypeInfo.charType = loadClass(unscramble("/'\n^\036)'\022X\036\006.\035MQ&2\031M"))) : TypeInfo.charType);
   }
   
   public boolean isArrayType() {
      return this.type.isArray();
   }
   
   public Object newArray(int length) {
      return Array.newInstance(this.type.getComponentType(), length);
   }
   
   public String toString() {
      return this.type.toString();
   }
   
   static Class loadClass(String name) {
      try {
         try {
            return Class.forName(name);
         } catch(ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
         }
      } catch(Throwable t) {
         throw sneakyThrow(t);
      }
   }
   
   // XOR-decodes a string with a five-character key.
   private static String unscramble(String input) {
      char[] a = input.toCharArray();
      int len = a.length;
      for(int i = 0; i < len; ++i) {
         a[i] = (char) (a[i] ^ (i % 5 == 0 ? 'E' : (i % 5 == 1 ? 'F' : (i % 5 == 2 ? '|' : (i % 5 == 3 ? '?' : '0')))));
      }
      return new String(a);
   }
   
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
      throw (T) t;
   }
}
