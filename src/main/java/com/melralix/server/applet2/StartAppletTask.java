package com.melralix.server.applet2;

import com.melralix.server.applet.AppletWrapper;
import com.melralix.swing.applet.IAppletLoadingPanelFactory;

import java.awt.Component;

/** Starts the applet in its plugin window (on the first call) and sizes it to the window. */
class StartAppletTask implements AppletTask
{
   private final AppletSession session;
   private final PluginPortListener listener;
   private final PluginWindowData window;
   
   StartAppletTask(AppletSession session, PluginPortListener listener, PluginWindowData window)
   {
      this.session = session;
      this.listener = listener;
      this.window = window;
   }
   
   /**
    * Shows the embedder's loading panel only on the first launch, and always finishes the script
    * context's init, even when launching throws.
    */
   public void run(AppletLauncher launcher)
   {
      Component panel = null;
      try
      {
         boolean launched = launcher.isLaunched();
         // the embedder's loading panel shows in the window while the applet loads
         IAppletLoadingPanelFactory factory = AppletWrapper.getLoadingPanelFactory();
         // Null when the applet is already launched or the embedder set no factory, so no panel is
         // attached.
         panel = launched || factory == null ? null : factory.createLoadingPanel();
         if (panel != null)
         {
            panel.setSize(window.getWidth(), window.getHeight());
            listener.attachComponent(panel);
         }
         // An applet launched before keeps its lifecycle; otherwise it is launched through the
         // same listener the loading panel went to.
         AppletLifecycle lifecycle = launched ? launcher.getLifecycle() : launcher.launch(listener);
         AppletHost host = AppletLifecycle.getHost(lifecycle);
         host.resize(window.getWidth(), window.getHeight());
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
         if (panel != null)
         {
            // Removed whether the launch succeeded or threw.
            listener.detachComponent(panel);
         }
         AppletSession.getScriptContext(session).finishInit();
      }
   }
}
