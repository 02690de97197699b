package com.melralix.server.applet2.js.dispatch;

/**
 * Task that runs a script call and returns its result.
 */
class CallTask implements Task {
   
   private final ScriptExecutor executor;
   private final ScriptCall call;
   
   CallTask(ScriptExecutor executor, ScriptCall call) {
      this.executor = executor;
      this.call = call;
   }
   
   public Object run() throws Exception {
      return this.call.call();
   }
}
