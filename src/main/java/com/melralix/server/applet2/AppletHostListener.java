package com.melralix.server.applet2;

import com.melralix.server.applet2.event.StartedApplet;

import java.awt.Component;

/**
 * Handed to AppletHost.create; receives the applet's component attach and detach, its script root,
 * and its start notice.
 */
interface AppletHostListener
{
   public void attachComponent(Component component);
   
   public void detachComponent(Component component);
   
   public void setScriptRoot(StartedApplet applet);
   
   public void fireAppletStarted(StartedApplet applet);
}
