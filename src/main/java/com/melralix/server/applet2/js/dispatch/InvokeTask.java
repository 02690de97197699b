package com.melralix.server.applet2.js.dispatch;

/**
 * Task that executes a script request and returns what it produced.
 */
class InvokeTask implements Task {
   
   private final ScriptExecutor executor;
   private final ScriptRequest request;
   
   InvokeTask(ScriptExecutor executor, ScriptRequest request) {
      this.executor = executor;
      this.request = request;
   }
   
   public Object run() throws Exception {
      return this.request.execute();
   }
}
