package com.melralix.server.applet2.js.dispatch;

import com.melralix.server.util.thread.ThreadWatchHelper;

public class ThreadGuard {
   
   private final ThreadWatchHelper guard;
   
   public static boolean bypass;
   
   ThreadGuard(Thread thread) {
      this.guard = new ThreadWatchHelper();
      this.guard.bind(thread);
   }
   
   public void enter() {
      this.guard.checkOwner();
   }
}
