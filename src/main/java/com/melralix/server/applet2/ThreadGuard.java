package com.melralix.server.applet2;

import com.melralix.server.util.thread.ThreadWatchHelper;

class ThreadGuard
{
   private final ThreadWatchHelper watchHelper = new ThreadWatchHelper();
   
   ThreadGuard(Thread thread)
   {
      this.watchHelper.watch(thread);
   }
   
   public void cancel()
   {
      watchHelper.unwatch();
   }
}
