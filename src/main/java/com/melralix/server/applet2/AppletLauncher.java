package com.melralix.server.applet2;

/** Loads the applet's class and makes the applet, once. */
class AppletLauncher
{
   private final AppletSandboxClassLoader loader;
   private final AppletConfig config;
   private final AppletEnvironment environment;
   private AppletLifecycle lifecycle;
   
   AppletLauncher(AppletSandboxClassLoader loader, AppletConfig config, AppletEnvironment environment)
   {
      this.loader = loader;
      this.config = config;
      this.environment = environment;
   }
   
   public AppletLifecycle launch(AppletHostListener listener)
   {
      Class appletClass;
      try
      {
         // A missing main class becomes an unchecked AppletCreationException, and no lifecycle is
         // made.
         appletClass = loader.loadClass(config.getMainClassName());
      }
      catch (ClassNotFoundException e)
      {
         throw new AppletCreationException(e);
      }
      AppletHost host = AppletHost.create(appletClass, listener);
      // The stub is set before the lifecycle exists, so parameters and bases are available once
      // init runs.
      host.setStub(environment);
      lifecycle = new AppletLifecycle(host);
      return lifecycle;
   }
   
   public boolean isLaunched()
   {
      return lifecycle != null;
   }
   
   public AppletLifecycle getLifecycle()
   {
      return lifecycle;
   }
   
   public void shutdown()
   {
      // Does nothing when launch never succeeded. Otherwise stop precedes destroy, and the
      // lifecycle's own clean-up is scheduled last.
      if (lifecycle != null)
      {
         lifecycle.stopApplet();
         lifecycle.destroyApplet();
         lifecycle.destroyLater();
      }
   }
}
