package com.melralix.server.applet2;

import com.melralix.server.NativeMozillaLibrary;

/** Shows an applet's status text in its browser (Mozilla thread). */
class StatusTask implements Runnable
{
   private final PointerHolder owner;
   private final String status;
   
   StatusTask(PointerHolder owner, String status)
   {
      this.owner = owner;
      this.status = status;
   }
   
   public void run()
   {
      NativeMozillaLibrary.appletShowStatus(owner.getPointer(), status);
   }
}
