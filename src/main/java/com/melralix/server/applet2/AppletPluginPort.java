package com.melralix.server.applet2;

import com.melralix.server.ThreadDispatcher;
import com.melralix.server.applet2.event.AppletEventSender;
import com.melralix.server.applet2.event.StartedApplet;
import com.melralix.server.swing.SwingWindow;

import java.awt.Component;

public class AppletPluginPort
{
   private final SwingWindow window;
   private final AppletEventSender sender;
   private final ThreadDispatcher dispatcher;

   public AppletPluginPort(
      SwingWindow window,
      AppletEventSender sender,
      ThreadDispatcher dispatcher)
   {
      this.window = window;
      this.sender = sender;
      this.dispatcher = dispatcher;
   }
   
   public void addComponent(Component component)
   {
      window.add(component);
   }
   
   public void removeComponent(Component component)
   {
      window.remove(component);
   }
   
   public void fireAppletStarted(StartedApplet applet)
   {
      sender.dispatch(applet);
   }
   
   public ThreadDispatcher getDispatcher()
   {
      return dispatcher;
   }
}
