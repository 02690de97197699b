package com.melralix.server.applet2;

import com.melralix.server.applet2.event.AppletWrapper2;

import java.awt.Component;

interface PluginPortListener2
{
   public void attachComponent(Component component);
   
   public void detachComponent(Component component);
   
   public void forwardMessage(AppletWrapper2 dispatchWrapper);
   
   public void replyMessage(AppletWrapper2 eventWrapper);
}
