package com.melralix.server.applet2.js;

import com.melralix.server.applet2.js.reflection.Reflector;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

class ConstructorScriptable extends DelegatingScriptable {
   private final ConstructorInvoker invoker;
   private final Reflector reflector;
   private final ValueBridge bridge;

   public ConstructorScriptable(ScriptableObject delegate, ConstructorInvoker invoker, ValueBridge bridge) {
      super(delegate);
      this.invoker = invoker;
      this.bridge = bridge;
      this.reflector = bridge.newReflector(invoker.getTargetClass());
   }

   public Variant construct(Object[] args) {
      Constructor constructor = this.reflector.findConstructor(args);
      return this.bridge.execute(new ConstructorCall(this, constructor, args));
   }

   private Variant invokeConstructor(Constructor constructor, Object[] args) {
      Object[] convertedArgs = this.bridge.convertArguments(constructor.getParameterTypes(), args);

      Object result;
      try {
         result = this.invoker.invoke(constructor, convertedArgs);
      } catch (InvocationTargetException e) {
         return Variant.ofInvocation(e);
      } catch (Exception e) {
         return Variant.ofError(e);
      }

      return this.bridge.wrapValue(result);
   }

   static Variant invokeConstructorFor(ConstructorScriptable self, Constructor constructor, Object[] args) {
      return self.invokeConstructor(constructor, args);
   }
}
