package com.melralix.server.applet2;

/** Puts the applet in its window and starts it (event thread). */
class InitTask implements Runnable
{
   private final AppletLifecycle lifecycle;
   
   InitTask(AppletLifecycle lifecycle)
   {
      this.lifecycle = lifecycle;
   }
   
   public void run()
   {
      AppletHost host = AppletLifecycle.getHost(lifecycle);
      // The component is attached before init, and listeners are told only after the applet is
      // started, shown, laid out and given its script root.
      host.attachComponent();
      host.init();
      host.start();
      host.show();
      host.validate();
      host.setScriptRoot();
      host.fireAppletStarted();
   }
}
