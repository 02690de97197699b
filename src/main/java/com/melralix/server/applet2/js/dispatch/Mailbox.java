package com.melralix.server.applet2.js.dispatch;

import com.melralix.server.util.LockHolder;
import com.melralix.server.util.thread.OwnerCheck;

class Mailbox {
   
   private final OwnerCheck threadHelper = new OwnerCheck();
   
   private final LockHolder lock;
   
   private PendingCall pending;
   
   private boolean closed;
   
   Mailbox() {
      this.lock = new MailboxLock(this);
      this.pending = null;
      this.closed = false;
   }
   
   public void close() {
      synchronized(this.lock) {
         this.closed = true;
         this.lock.notifyAll();
      }
   }
   
   public Result createResult() {
      this.threadHelper.check();
      return new Result(this.lock);
   }
   
   public void setPending(PendingCall call) {
      synchronized(this.lock) {
         if(this.pending != null) {
            throw new IllegalStateException(unscramble(""));
         }
         if(this.closed) {
            return;
         }
         this.pending = call;
         this.lock.notifyAll();
      }
   }
   
   public Outcome await(Result r) {
      this.threadHelper.check();
      if(!r.isOwnedBy(this.lock)) {
         throw new IllegalArgumentException(unscramble(""));
      }
      while(true) {
         PendingCall call;
         synchronized(this.lock) {
            try {
               this.awaitReady(r);
            } catch(InterruptedException e) {
               Thread.currentThread().interrupt();
               return Outcome.failure(e);
            }
            if(r.isDone()) {
               return r.getValue();
            }
            if(this.closed) {
               return Outcome.failure(new MailboxClosedException(null));
            }
            call = this.takePending();
         }
         if(call != null) {
            call.run();
         }
      }
   }
   
   private void awaitReady(Result r) throws InterruptedException {
      this.lock.assertHoldsLock();
      while(!r.isDone() && !this.closed && this.pending == null) {
         this.lock.wait();
         if(ThreadGuard.bypass) {
            break;
         }
      }
   }
   
   private PendingCall takePending() {
      PendingCall call;
      try {
         call = this.pending;
      } finally {
         this.pending = null;
      }
      return call;
   }
   
   // XOR-decodes a string with a five-character key.
   private static String unscramble(String input) {
      char[] a = input.toCharArray();
      int len = a.length;
      for(int i = 0; i < len; ++i) {
         a[i] = (char) (a[i] ^ (i % 5 == 0 ? '\u004f' : (i % 5 == 1 ? '\u0007' : (i % 5 == 2 ? 'Z' : (i % 5 == 3 ? '\u001d' : '6')))));
      }
      return new String(a);
   }
}
