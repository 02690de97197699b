package com.melralix.server.applet2.js;

class ClassResolver {
   ClassResolver() {
   }

   /** The class of that name as the current thread's loader sees it, or null. */
   public Class loadClass(String name) {
      try {
         return Class.forName(name, false, Thread.currentThread().getContextClassLoader());
      } catch (ClassNotFoundException | LinkageError e) {
         return null;
      }
   }
}
