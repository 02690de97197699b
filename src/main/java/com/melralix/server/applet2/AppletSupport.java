package com.melralix.server.applet2;

public class AppletSupport
{
   /** Whether the current thread works for an applet (its context loader is an applet's). */
   public static boolean isAppletThread()
   {
      // A null context loader gives false.
      return Thread.currentThread().getContextClassLoader() instanceof AppletSandboxClassLoader;
   }
}
