package com.melralix.server.applet2.js.reflect;

import com.melralix.server.applet2.js.ScriptableConverter;
import com.melralix.server.applet2.js.Variant;
import com.melralix.server.util.Preconditions;

public class VariantConverter {
   
   private final ScriptableConverter converter;
   
   static Class objectType;
   static Class booleanType;
   static Class characterType;
   static Class numberType;
   static Class stringType;
   static Class doubleType;
   static Class floatType;
   static Class longType;
   static Class integerType;
   
   public VariantConverter(ScriptableConverter converter) {
      Preconditions.requireNonNull(converter, unscramble(""));
      this.converter = converter;
   }
   
   public Variant toVariant(Class type, Object source) {
      if(source == null) {
         return Variant.nullValue();
      }
      if(source instanceof String) {
         return Variant.ofString((String) source);
      }
      if(!isBoxedType(type)) {
         if(source instanceof Boolean) {
            return Variant.ofBoolean((Boolean) source);
         }
         if(source instanceof Character) {
            return Variant.ofNumber(((Character) source).charValue());
         }
         if(source instanceof Number) {
            return Variant.ofNumber(((Number) source).doubleValue());
         }
      }
      if(source instanceof LazyVariant) {
         return ((LazyVariant) source).resolve();
      }
      return Variant.ofObject(this.converter.convert(source));
   }
   
   public Variant wrapValue(Object source) {
      return Variant.ofObject(this.converter.convert(source));
   }
   
   public Object[] toVariants(Object[] source) {
      if(source == null) {
         return new Object[0];
      }
      Object[] result = new Object[source.length];
      for(int i = 0; i < result.length; ++i) {
         result[i] = this.toVariant((VariantConverter.objectType == null ? (VariantConverter.objectType = loadClass(unscramble("\tpm\032\000\017pu\034\000,sq\036M\027"))) : VariantConverter.objectType), source[i]);
         if(ValueConverter.strictMode) {
            break;
         }
      }
      return result;
   }
   
   private static boolean isBoxedType(Class type) {
      return type == (VariantConverter.booleanType == null ? (VariantConverter.booleanType = loadClass(unscramble("\tpm\032\000\017pu\034\000!~t\027K\002\177"))) : VariantConverter.booleanType) || type == (VariantConverter.characterType == null ? (VariantConverter.characterType = loadClass(unscramble("\tpm\032\000\017pu\034\000 yz\tO\000e~\t"))) : VariantConverter.characterType) || type == (VariantConverter.numberType == null ? (VariantConverter.numberType = loadClass(unscramble("\tpm\032\000\017pu\034\000-dv\031K\021"))) : VariantConverter.numberType) || type == (VariantConverter.stringType == null ? (VariantConverter.stringType = loadClass(unscramble("\tpm\032\000\017pu\034\0000ei\022@\004"))) : VariantConverter.stringType) || type == (VariantConverter.doubleType == null ? (VariantConverter.doubleType = loadClass(unscramble("\tpm\032\000\017pu\034\000'~n\031B\006"))) : VariantConverter.doubleType) || type == (VariantConverter.floatType == null ? (VariantConverter.floatType = loadClass(unscramble("\tpm\032\000\017pu\034\000%}t\032Z"))) : VariantConverter.floatType) || type == (VariantConverter.longType == null ? (VariantConverter.longType = loadClass(unscramble("\tpm\032\000\017pu\034\000/~u\034"))) : VariantConverter.longType) || type == (VariantConverter.integerType == null ? (VariantConverter.integerType = loadClass(unscramble("\tpm\032\000\017pu\034\000*\177o\036I\006c"))) : VariantConverter.integerType);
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
         a[i] = (char) (a[i] ^ (i % 5 == 0 ? '\u0063' : (i % 5 == 1 ? '\u0011' : (i % 5 == 2 ? '\u001b' : (i % 5 == 3 ? '{' : '.')))));
      }
      return new String(a);
   }
   
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
      throw (T) t;
   }
}
