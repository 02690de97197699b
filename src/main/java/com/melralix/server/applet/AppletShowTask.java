package com.melralix.server.applet;

class AppletShowTask implements Runnable {
  private final DeferredShowTask owner;
  AppletShowTask(final DeferredShowTask owner){
    this.owner = owner;
  }
  
  public void run() {
    try {
      AppletWrapper.getFrame(AppletStartTask.getApplet(
          DeferredShowTask.getStartTask(this.owner))).setVisible(true);
      if(AppletStartTask.getApplet(DeferredShowTask.getStartTask(this.owner)).appletComponent != null){
        AppletStartTask.getApplet(DeferredShowTask.getStartTask(this.owner)).appletComponent.setSize(
            AppletStartTask.getWidth(DeferredShowTask.getStartTask(this.owner)), 
            AppletStartTask.getHeight(DeferredShowTask.getStartTask(this.owner)));
      }
      AppletWrapper.getFrame(AppletStartTask.getApplet(
          DeferredShowTask.getStartTask(this.owner))).validate();
      AppletWrapper.getFrame(AppletStartTask.getApplet(
          DeferredShowTask.getStartTask(this.owner))).repaint();
    } catch (Exception ex) {
      AppletWrapper.logMessage(decode(""));
      AppletWrapper.logException(ex);
    }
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
        key = 41;
          break;
        }
        case 1: {
          key = 39;
          break;
        }
        case 2: {
          key = 27;
          break;
        }
        case 3: {
          key = 40;
          break;
        }
        default: {
          key = 105;
          break;
        }
    }
      enc[index] = (char) (c ^ key);
  }
  return new String(enc);
}
}
