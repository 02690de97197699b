package com.melralix.server.applet2.js.dispatch;

import java.util.LinkedList;

/**
 * Hands calls from the Mozilla thread to the script thread and back. While the Mozilla thread waits
 * for a call, the script thread may post calls into script that the waiting thread runs.
 */
class ScriptQueue implements Runnable {
   
   private final Mailbox mailbox = new Mailbox();
   /**
    * Tasks and results are parallel queues, kept in step under the tasks lock.
    */
   private final LinkedList tasks = new LinkedList();
   private final LinkedList results = new LinkedList();
   private boolean closed;
   
   /** The loop of the script thread. */
   public Runnable loop() {
      return this;
   }
   
   public void run() {
      while(true) {
         Task task;
         Result result;
         synchronized(this.tasks) {
            try {
               while(this.tasks.isEmpty() && !this.closed) {
                  this.tasks.wait();
               }
            } catch(InterruptedException e) {
               return;
            }
            // Once closed, queued tasks are dropped without running.
            if(this.closed) {
               return;
            }
            task = (Task) this.tasks.removeFirst();
            result = (Result) this.results.removeFirst();
         }
         // Runs outside the lock so new tasks can be queued meanwhile.
         result.complete(Outcome.of(task));
      }
   }
   
   /** Runs the task on the script thread and waits for it (Mozilla thread). */
   public Outcome runOnScriptThread(Task task) {
      Result result = this.mailbox.createResult();
      synchronized(this.tasks) {
         // When closed the task is not queued, and the outcome comes from the mailbox alone.
         if(!this.closed) {
            this.tasks.add(task);
            this.results.add(result);
            this.tasks.notifyAll();
         }
      }
      return this.mailbox.await(result);
   }
   
   /** Runs the task on the thread that waits in the mailbox (script thread). */
   public Outcome runOnWaitingThread(Task task) {
      synchronized(this.tasks) {
         if(this.closed) {
            return Outcome.failure(new MailboxClosedException(null));
         }
      }
      PendingCall call = new PendingCall(task);
      this.mailbox.setPending(call);
      return call.await();
   }
   
   public void close() {
      synchronized(this.tasks) {
         this.closed = true;
         this.tasks.notifyAll();
      }
      // The flag is set first, so no task is queued once the mailbox closes.
      this.mailbox.close();
   }
}
