package com.melralix.server.applet2.js;

import com.melralix.server.applet2.js.reflection.Reflector;
import com.melralix.server.util.ExceptionSwallower;
import com.melralix.server.util.ExceptionWrapper;
import com.melralix.server.util.Preconditions;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class ReflectScriptable implements ScriptableObject {
   private final InstanceWrapper target;
   private final Class targetClass;
   private final ValueBridge valueBridge;
   private final Reflector reflector;

   ReflectScriptable(InstanceWrapper target, ValueBridge valueBridge) {
      Preconditions.requireNonNull(target, decryptString(""));
      Preconditions.requireNonNull(valueBridge, decryptString(""));
      this.target = target;
      this.valueBridge = valueBridge;
      this.targetClass = target.getTargetClass();
      this.reflector = valueBridge.newReflector(this.targetClass);
   }

   public Class getJavaType() {
      return this.targetClass;
   }

   public Object getValue() {
      return this.target.getTarget();
   }

   public String getText() {
      return this.target.asString();
   }

   public boolean hasMethod(String name) {
      return name == null ? false : this.reflector.hasMethodNamed(name);
   }

   public Variant callMethod(String name, Object[] args) {
      Method method = this.reflector.findMethod(name, args);
      method.setAccessible(true);
      return this.valueBridge.execute(new MethodCall(this, method, args));
   }

   private Variant invokeMethod(Method method, Object[] args) {
      Object[] convertedArgs = this.valueBridge.convertArguments(method.getParameterTypes(), args);

      Object result;
      try {
         result = this.target.invokeMethod(method, convertedArgs);
      } catch (InvocationTargetException e) {
         return Variant.ofInvocation(e);
      } catch (Exception e) {
         return Variant.ofError(e);
      }

      return this.valueBridge.wrapTyped(method.getReturnType(), result);
   }

   public boolean hasMember(String name, int k) {
      if (name == null) {
         return false;
      } else {
         try {
            this.targetClass.getField(name);
            return true;
         } catch (SecurityException e) {
            ExceptionSwallower.swallow(e);
         } catch (NoSuchFieldException e) {
            return false;
         }

         return false;
      }
   }

   public Variant getProperty(String name, int k) {
      Field field = this.lookupField(name);
      return this.valueBridge.execute(new FieldRead(this, field));
   }

   private Field lookupField(String name) {
      if (name == null) {
         throw new IllegalArgumentException(decryptString(""));
      } else {
         try {
            return this.targetClass.getField(name);
         } catch (NoSuchFieldException e) {
            throw ExceptionWrapper.wrap(e);
         }
      }
   }

   private Variant readField(Field field) {
      Object raw;
      try {
         raw = this.target.readField(field);
      } catch (Exception e) {
         return Variant.ofError(e);
      }

      return this.valueBridge.wrapTyped(field.getType(), raw);
   }

   public Variant setProperty(String name, int k, Object value) {
      Field field = this.lookupField(name);
      return this.valueBridge.execute(new FieldWrite(this, field, value));
   }

   private Variant writeField(Field field, Object value) {
      Object converted = this.valueBridge.convertArgument(field.getType(), value);

      try {
         this.target.writeField(field, converted);
         return Variant.undefinedValue();
      } catch (Exception e) {
         return Variant.ofError(e);
      }
   }

   public Variant construct(Object[] args) {
      return Variant.ofError(new UnsupportedOperationException(decryptString("")));
   }

   static Variant invokeMethodFor(ReflectScriptable self, Method method, Object[] args) {
      return self.invokeMethod(method, args);
   }

   static Variant readFieldFor(ReflectScriptable self, Field field) {
      return self.readField(field);
   }

   static Variant writeFieldFor(ReflectScriptable self, Field field, Object value) {
      return self.writeField(field, value);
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
            case 0 -> key = 25;
            case 1 -> key = 122;
            case 2 -> key = 16;
            case 3 -> key = 42;
            case 4 -> key = 72;
            default -> throw new AssertionError();
         }

         chars[index] = (char)(c ^ key);
      }

      return new String(chars);
   }
}
