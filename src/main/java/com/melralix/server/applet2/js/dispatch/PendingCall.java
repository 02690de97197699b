package com.melralix.server.applet2.js.dispatch;

/** A call from the script thread that the thread waiting in the mailbox runs for it. */
class PendingCall {
   
   private final Task task;
   private Outcome outcome;
   
   PendingCall(Task task) {
      this.task = task;
   }
   
   /** Runs the task on the waiting thread. */
   public void run() {
      // The task runs outside the lock; only publishing the outcome is synchronized.
      Outcome result = Outcome.of(this.task);
      synchronized(this) {
         this.outcome = result;
         this.notifyAll();
      }
   }
   
   /** Waits until the task has run. */
   public synchronized Outcome await() {
      while(this.outcome == null) {
         try {
            this.wait();
         } catch(InterruptedException e) {
            Thread.currentThread().interrupt();
            // Keeps the interrupt flag set and ends the wait as a failure.
            return Outcome.failure(e);
         }
      }
      return this.outcome;
   }
}
