package com.melralix.server.applet2.js.dispatch;

/** The value a task returned, or what it threw. */
final class Outcome {
   
   private final Object value;
   private final Throwable error;
   
   private Outcome(Object value, Throwable error) {
      this.value = value;
      this.error = error;
   }
   
   static Outcome failure(Throwable error) {
      return new Outcome(null, error);
   }
   
   static Outcome success(Object value) {
      return new Outcome(value, null);
   }
   
   /** Runs the task and keeps what came of it. */
   static Outcome of(Task task) {
      // Throwable is caught, not just Exception, so errors also reach the waiting caller.
      try {
         return success(task.run());
      } catch(Throwable e) {
         return failure(e);
      }
   }
   
   /**
    * A stored failure is rethrown wrapped in ScriptCallException.
    */
   public Object get() throws ScriptCallException {
      if(this.error != null) {
         throw new ScriptCallException(this.error);
      }
      return this.value;
   }
}
