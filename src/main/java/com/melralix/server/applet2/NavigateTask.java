package com.melralix.server.applet2;

import com.melralix.server.NativeMozillaLibrary;

/** Loads a document in a frame of the applet's browser (Mozilla thread). */
class NavigateTask implements Runnable
{
   private final AppletNavigator navigator;
   private final String url;
   private final String frame;
   
   NavigateTask(AppletNavigator navigator, String url, String frame)
   {
      this.navigator = navigator;
      this.url = url;
      this.frame = frame;
   }
   
   public void run()
   {
      NativeMozillaLibrary.appletShowDocument(AppletNavigator.getOwner(navigator).getPointer(), url, frame);
   }
}
