package com.melralix.server.applet2;

/** Starts the applet in its plugin window (on the first call) and sizes it to the window. */
class StartAppletTask implements AppletTask
{
   private final AppletSession session;
   private final PluginPortListener listener;
   private final PointerEventData event;
   
   StartAppletTask(AppletSession session, PluginPortListener listener, PointerEventData event)
   {
      this.session = session;
      this.listener = listener;
      this.event = event;
   }
   
   public void run(AppletLauncher launcher)
   {
      try
      {
         boolean launched = launcher.isLaunched();
         AppletLifecycle lifecycle = launched ? launcher.getLifecycle() : launcher.launch(listener);
         AppletHost host = AppletLifecycle.getHost(lifecycle);
         host.resize(event.getWidth(), event.getHeight());
         if (launched)
         {
            host.validate();
         }
         else
         {
            lifecycle.initOnEventThread();
         }
      }
      finally
      {
         AppletSession.getScriptContext(session).finishInit();
      }
   }
}
