package com.melralix.server.applet2;

import com.melralix.server.applet2.event.StartedApplet;
import com.melralix.server.applet2.js.ScriptContext;

import java.awt.Component;

class PluginPortListener implements AppletHostListener
{
   private final AppletPluginPort port;
      
   private final AppletSession session;
   
   PluginPortListener(
      AppletSession session, AppletPluginPort port)
   {
      this.session = session;
      this.port = port;
   }
   
   public void attachComponent(Component component)
   {
      port.addComponent(component);
   }
   
   public void detachComponent(Component component)
   {
      port.removeComponent(component);
   }
   
   public void setScriptRoot(StartedApplet applet)
   {
      ScriptContext scriptContext = AppletSession.getScriptContext(session);
      scriptContext.setRoot(applet);
   }   
   
   public void fireAppletStarted(StartedApplet applet)
   {
      port.fireAppletStarted(applet);
   }
}
