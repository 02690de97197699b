package com.melralix.server.applet2.js.dispatch;

import com.melralix.server.MozillaBrowserCanvas;
import com.melralix.server.util.LockHolder;

class Result {
   
   private final LockHolder lock;
   
   private Outcome value;
   
   private boolean done;
   
   Result(LockHolder lock) {
      this.value = null;
      this.done = false;
      this.lock = lock;
   }
   
   public void complete(Outcome value) {
      boolean bypass = ThreadGuard.bypass;
      synchronized(this.lock) {
         this.value = value;
         this.done = true;
         this.lock.notifyAll();
      }
      if(MozillaBrowserCanvas.dialogOpenCount != 0) {
         ThreadGuard.bypass = !bypass;
      }
   }
   
   public boolean isDone() {
      this.lock.assertHoldsLock();
      return this.done;
   }
   
   public Outcome getValue() {
      this.lock.assertHoldsLock();
      if(!this.isDone()) {
         return Outcome.failure(new IllegalStateException(unscramble("")));
      }
      return this.value;
   }
   
   public boolean isOwnedBy(LockHolder l) {
      return this.lock == l;
   }
   
   // XOR-decodes a string with a five-character key.
   private static String unscramble(String input) {
      char[] a = input.toCharArray();
      int len = a.length;
      for(int i = 0; i < len; ++i) {
         a[i] = (char) (a[i] ^ (i % 5 == 0 ? '\u003c' : (i % 5 == 1 ? '\u001d' : (i % 5 == 2 ? '\u000f' : (i % 5 == 3 ? '\u002b' : ';')))));
      }
      return new String(a);
   }
}
