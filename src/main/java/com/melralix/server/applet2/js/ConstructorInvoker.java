/*
 * Wraps a Class for scripts and keeps the class itself for getTargetClass. invoke enters the guard
 * first and only then creates a new instance reflectively, so an exception thrown by the
 * constructor reaches the caller wrapped in InvocationTargetException.
 */
package com.melralix.server.applet2.js;

import com.melralix.server.applet2.js.dispatch.ThreadGuard;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/** A class as a script object: its static members and its constructors. */
class ConstructorInvoker extends InstanceWrapper {
   private final Class type;

   ConstructorInvoker(Class type, ThreadGuard guard) {
      super(type, guard);
      this.type = type;
   }

   public Class getTargetClass() {
      return this.type;
   }

   public Object invoke(Constructor constructor, Object[] args) throws InstantiationException, IllegalAccessException, InvocationTargetException {
      this.guard.enter();
      return constructor.newInstance(args);
   }
}
