package com.melralix.server.applet;

import com.melralix.server.pointer.PluginPortPointer;

import java.awt.BorderLayout;
import java.awt.Panel;

class AppletStartTask implements Runnable {
  private final AppletWrapper applet;
  private final int width;
  private final int height;
  private final PluginPortPointer pluginPort;
  
  public AppletStartTask(final AppletWrapper applet, final int width,
      final int height, final PluginPortPointer pluginPort) {
    this.applet = applet;
    this.width = width;
    this.height = height;
    this.pluginPort = pluginPort;
  }
  public void run(){
    AppletWrapper.setWidth(this.applet, this.width);
    AppletWrapper.setHeight(this.applet, this.height);
    if(!AppletWrapper.isInitialized(this.applet)){
      AppletWrapper.setPluginWindow(this.applet, PluginWindowFactory.create(this.pluginPort));
      AppletWrapper.setFrame(this.applet, AppletWrapper.getPluginWindow(
          this.applet).getFrame());
      AppletWrapper.getPluginWindow(this.applet).attach(
          this.applet);
      this.applet.setSize(this.width, this.height);
      AppletWrapper.getFrame(this.applet).setLayout(null);
      AppletWrapper.getFrame(this.applet).setVisible(false);
      AppletWrapper.getFrame(this.applet).add(this.applet);
      AppletWrapper.setContentPanel(this.applet, new Panel(new BorderLayout()));
      this.applet.setLayout(new BorderLayout());
      this.applet.add(decode("LI\177N`}"), 
          AppletWrapper.getContentPanel(this.applet));
      if(this.applet.appletComponent == null){
        AppletWrapper.getContentPanel(this.applet).add(decode("LI\177N`}"), 
            AppletWrapper.getLoadingPanelProvider(this.applet).createLoadingPanel());
      }
    }
    if(this.applet.appletComponent != null && this.applet.appletComponent.getParent() == null){
      AppletWrapper.getContentPanel(this.applet).removeAll();
      AppletWrapper.getContentPanel(this.applet).add(decode("LI\177N`}"), 
          this.applet.appletComponent);
    }
    if(this.applet.appletComponent != null){
      try{
        this.applet.appletComponent.setSize(this.width, this.height);
      }catch(Throwable ex){
        //nop
      }
      this.applet.taskQueue.submit(new DeferredShowTask(this));
      if(AppletWrapper.branchFlag){
        AppletWrapper.getFrame(this.applet).setVisible(true);
        AppletWrapper.getFrame(this.applet).validate();
        AppletWrapper.getFrame(this.applet).repaint();
      }
    }else{
      AppletWrapper.getFrame(this.applet).setVisible(true);
     AppletWrapper.getFrame(this.applet).validate();
     AppletWrapper.getFrame(this.applet).repaint();
    }
   if(!AppletWrapper.isInitialized(this.applet)){
     synchronized(AppletWrapper.getInitLock(this.applet)){
       AppletWrapper.setInitialized(this.applet, true);
       AppletWrapper.getInitLock(this.applet).notify();
     }
   }
  }
  static AppletWrapper getApplet(AppletStartTask t) {
    return t.applet;
  }
  static int getWidth(AppletStartTask t) {
    return t.width;
  }
  static int getHeight(AppletStartTask t) {
    return t.height;
  }
private static String decode(final String input) {
  final char[] enc = input.toCharArray();
  final int len = enc.length;
  for (int i = 0; i < len; i++) {
      final int index = i;
      final char c = enc[index];
      int key;
      switch (i % 5) {
      case 0: {
        key = 15;
          break;
        }
        case 1: {
          key = 44;
          break;
        }
        case 2: {
          key = 17;
          break;
        }
        case 3: {
          key = 58;
          break;
        }
        default: {
          key = 5;
          break;
        }
    }
      enc[index] = (char) (c ^ key);
  }
  return new String(enc);
}

}
