package com.melralix.server.applet2.js;

import com.melralix.server.applet2.js.dispatch.ThreadGuard;

import java.applet.Applet;

/** Makes the script objects for Java values. */
class ScopeObject implements ScriptScope, ScriptableFactory {
   private final DefaultValueBridge bridge;
   private final ClassResolver resolver = new ClassResolver();

   ScopeObject(DefaultValueBridge bridge) {
      this.bridge = bridge;
   }

   /**
    * A name counts as a property exactly when the resolver can load a class by it.
    */
   public boolean hasProperty(String name) {
      return this.resolver.loadClass(name) != null;
   }

   /**
    * Script objects pass through unchanged and classes become constructors; other values are
    * reflected, with arrays gaining index access and applets a context wrapper.
    */
   public ScriptableObject convert(Object value) {
      if (value instanceof ScriptableObject) {
         return (ScriptableObject) value;
      } else if (value instanceof Class) {
         return this.forClass((Class) value);
      }

      ThreadGuard guard = this.bridge.getGuard();
      ScriptableObject scriptable = new ReflectScriptable(new InstanceWrapper(value, guard), this.bridge);
      if (value.getClass().isArray()) {
         return new ArrayScriptable(scriptable, new ArrayWrapper(value, guard), this.bridge);
      } else if (value instanceof Applet) {
         return new ContextScriptable(scriptable, this);
      }
      return scriptable;
   }

   public ScriptableObject forClass(Class type) {
      ConstructorInvoker invoker = new ConstructorInvoker(type, this.bridge.getGuard());
      return new ConstructorScriptable(new ReflectScriptable(invoker, this.bridge), invoker, this.bridge);
   }

   /**
    * Lookup of the name is left to the proxy.
    */
   public ScriptableObject forName(String name) {
      return new ScriptableProxy(this, name);
   }
}
