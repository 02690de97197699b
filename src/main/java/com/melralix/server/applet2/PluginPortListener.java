package com.melralix.server.applet2;

import com.melralix.server.applet2.event.StartedApplet;
import com.melralix.server.applet2.js.ScriptContext;

import java.awt.Component;

class PluginPortListener implements AppletHostListener
{
   private final AppletPluginPort port;
      
   private final AppletSession session;
   
   PluginPortListener(
      AppletSession source, AppletPluginPort target)
   {
      this.session = source;
      this.port = target;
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
      ScriptContext scriptable = AppletSession.getScriptContext(session);
      scriptable.setRoot(applet);
   }   
   
   public void fireAppletStarted(StartedApplet applet)
   {
      port.fireAppletStarted(applet);
   }
}
