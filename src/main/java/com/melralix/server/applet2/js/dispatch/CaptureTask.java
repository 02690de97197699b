/*
 * Adapts a ScriptRequest to Runnable: run executes the request and stores its result in the first
 * slot of the array it was given.
 */
package com.melralix.server.applet2.js.dispatch;

class CaptureTask implements Runnable {
   
   private final ScriptExecutor executor;
   private final Object[] out;
   private final ScriptRequest request;
   
   CaptureTask(ScriptExecutor executor, Object[] out, ScriptRequest request) {
      this.executor = executor;
      this.out = out;
      this.request = request;
   }
   
   public void run() {
      // The array needs at least one slot, and whoever holds the array reads the result after run
      // returns.
      this.out[0] = this.request.execute();
   }
}
