package com.melralix.server.applet2;

import com.melralix.server.applet2.event.StartedApplet;
import com.melralix.server.applet2.js.ScriptContext;

import java.awt.Component;

class PluginPortListener implements PluginPortListener2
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
   
   public void forwardMessage(StartedApplet applet)
   {
      ScriptContext scriptable = AppletSession.getScriptContext(session);
      scriptable.setRoot(applet);
   }   
   
   public void replyMessage(StartedApplet applet)
   {
      port.forwardMessage(applet);
   }
}
