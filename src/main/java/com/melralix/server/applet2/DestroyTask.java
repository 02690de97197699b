package com.melralix.server.applet2;

/** Takes the applet out of its window (event thread). */
class DestroyTask implements Runnable
{
   private final AppletLifecycle lifecycle;
   
   DestroyTask(AppletLifecycle lifecycle)
   {
      this.lifecycle = lifecycle;
   }
   
   public void run()
   {
      AppletHost host = AppletLifecycle.getHost(lifecycle);
      host.hide();
      host.detachComponent();
   }
}
