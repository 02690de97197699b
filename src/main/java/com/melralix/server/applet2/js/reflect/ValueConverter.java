package com.melralix.server.applet2.js.reflect;

import com.melralix.server.applet2.js.ScriptableObject;
import com.melralix.server.applet2.js.foreign.ForeignObject;

import java.lang.reflect.Array;

public class ValueConverter {
   
   private final TypeInfo typeInfo;
   
   static Class foreignObjectType;
   
   public static boolean strictMode;
   
   private static final Integer zero;
   private static final Integer one;
   
   public ValueConverter(Class type) {
      this.typeInfo = new TypeInfo(type);
   }
   
   public Object convert(Object source) {
      if(source == null) {
         return this.convertNull();
      }
      if(this.typeInfo.accepts(source.getClass()) && (source instanceof Integer || source instanceof Double || source instanceof Boolean || source instanceof String)) {
         return source;
      }
      if(source instanceof Integer || source instanceof Double) {
         return this.convertNumber((Number) source);
      }
      if(source instanceof Boolean) {
         return this.convertBoolean((Boolean) source);
      }
      if(source instanceof String) {
         return this.convertString((String) source);
      }
      if(source instanceof ForeignObject) {
         return this.convertForeign((ForeignObject) source);
      }
      if(source instanceof ScriptableObject) {
         return this.convertScriptable((ScriptableObject) source);
      }
      throw this.unsupportedType(source);
   }
   
   private Object convertNull() {
      if(this.typeInfo.isReference()) {
         return null;
      }
      return this.convertNumber(ValueConverter.zero);
   }
   
   private Object convertNumber(Number value) {
      if(this.typeInfo.isString()) {
         return value.toString();
      }
      if(this.typeInfo.isByte()) {
         return new Byte(value.byteValue());
      }
      if(this.typeInfo.isShort()) {
         return new Short(value.shortValue());
      }
      if(this.typeInfo.isInt()) {
         return new Integer(value.intValue());
      }
      if(this.typeInfo.isLong()) {
         return new Long(value.longValue());
      }
      if(this.typeInfo.isFloat()) {
         return new Float(value.floatValue());
      }
      if(this.typeInfo.isDouble()) {
         return new Double(value.doubleValue());
      }
      if(this.typeInfo.isChar()) {
         return new Character((char) value.intValue());
      }
      if(this.typeInfo.isBoolean()) {
         return this.numberToBoolean(value);
      }
      throw this.unsupportedType(value);
   }
   
   private Boolean numberToBoolean(Number value) {
      double d = value.doubleValue();
      return ((Double.isNaN(d) || d == 0.0) ? Boolean.FALSE : Boolean.TRUE);
   }
   
   private Object convertBoolean(Boolean value) {
      if(this.typeInfo.isBoolean()) {
         return value;
      }
      if(this.typeInfo.isString()) {
         return value.toString();
      }
      return this.convertNumber(value ? ValueConverter.one : ValueConverter.zero);
   }
   
   private Object convertString(String value) {
      if(this.typeInfo.isByte()) {
         return Byte.valueOf(value);
      }
      if(this.typeInfo.isShort()) {
         return Short.valueOf(value);
      }
      if(this.typeInfo.isInt()) {
         return Integer.valueOf(value);
      }
      if(this.typeInfo.isLong()) {
         return Long.valueOf(value);
      }
      if(this.typeInfo.isFloat()) {
         return Float.valueOf(value);
      }
      if(this.typeInfo.isDouble()) {
         return Double.valueOf(value);
      }
      if(this.typeInfo.isChar()) {
         return this.stringToCharacter(value);
      }
      if(this.typeInfo.isBoolean()) {
         return this.stringToBoolean(value);
      }
      throw this.unsupportedType(value);
   }
   
   private Character stringToCharacter(String value) {
      return new Character((char) Short.decode(value).shortValue());
   }
   
   private Boolean stringToBoolean(String value) {
      return ((value.length() > 0) ? Boolean.TRUE : Boolean.FALSE);
   }
   
   private Object convertForeign(ForeignObject source) {
      if(this.typeInfo.accepts((ValueConverter.foreignObjectType == null) ? (ValueConverter.foreignObjectType = loadClass(unscramble(";@Va\0364UG<\0274SCa\036'LRfS\037vmp\0270FV"))) : ValueConverter.foreignObjectType)) {
         return source;
      }
      if(this.typeInfo.isString()) {
         return source.toString();
      }
      if(this.typeInfo.isArrayType()) {
         return this.convertArray(source);
      }
      throw this.unsupportedType(source);
   }
   
   private Object convertArray(ForeignObject source) {
      int length = source.getIntMember();
      Object array = this.typeInfo.newArray(length);
      ValueConverter element = new ValueConverter(array.getClass().getComponentType());
      for(int i = 0; i < length; ++i) {
         Array.set(array, i, element.convert(source.getSlot(i)));
         if(ValueConverter.strictMode) {
            break;
         }
      }
      return array;
   }
   
   private Object convertScriptable(ScriptableObject source) {
      if(this.typeInfo.accepts(source.getJavaType())) {
         return source.getValue();
      }
      if(this.typeInfo.isString()) {
         return source.getText();
      }
      throw this.unsupportedType(source);
   }
   
   private IllegalArgumentException unsupportedType(Object source) {
      return new IllegalArgumentException(unscramble("") + source.getClass() + unscramble("") + this.typeInfo);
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
         a[i] = (char) (a[i] ^ (i % 5 == 0 ? 'U' : (i % 5 == 1 ? '%' : (i % 5 == 2 ? '\"' : (i % 5 == 3 ? '\u0012' : '}')))));
      }
      return new String(a);
   }
   
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
      throw (T) t;
   }
   
   static {
      zero = new Integer(0);
      one = new Integer(1);
   }
}
