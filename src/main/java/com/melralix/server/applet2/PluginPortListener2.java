package com.melralix.server.applet2;

import com.melralix.server.applet2.event.StartedApplet;

import java.awt.Component;

interface PluginPortListener2
{
   public void attachComponent(Component component);
   
   public void detachComponent(Component component);
   
   public void forwardMessage(StartedApplet dispatchWrapper);
   
   public void replyMessage(StartedApplet eventWrapper);
}
