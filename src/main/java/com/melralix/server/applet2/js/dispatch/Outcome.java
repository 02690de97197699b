package com.melralix.server.applet2.js.dispatch;

/** The value a task returned, or what it threw. */
final class Outcome {
   
   private final Object value;
   private final Throwable error;
   
   private Outcome(Object value, Throwable error) {
      this.value = value;
      this.error = error;
   }
   
   static Outcome a(Throwable error) {
      return new Outcome(null, error);
   }
   
   static Outcome b(Object value) {
      return new Outcome(value, null);
   }
   
   /** Runs the task and keeps what came of it. */
   static Outcome c(Task task) {
      try {
         return b(task.a());
      } catch(Throwable e) {
         return a(e);
      }
   }
   
   public Object a() throws ScriptCallException {
      if(this.error != null) {
         throw new ScriptCallException(this.error);
      }
      return this.value;
   }
}
