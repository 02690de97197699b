package com.melralix.server.applet2.js.dispatch;

import com.melralix.server.MozillaBrowserCanvas;
import com.melralix.server.ThreadDispatcher;
import com.melralix.server.applet2.AppletThreadContext;
import com.melralix.server.applet2.js.Variant;
import com.melralix.server.util.ExceptionWrapper;
import com.melralix.server.util.Preconditions;
import com.melralix.server.util.thread.ThreadStarter;

public class ScriptExecutor {
   
   private final ScriptQueue queue;
   private final Thread thread;
   private final ThreadStarter sync;
   private final ThreadGuard gate;
   private final ThreadDispatcher host;
   
   public ScriptExecutor(AppletThreadContext threadContext, ThreadDispatcher host) {
      boolean bypass = ThreadGuard.bypass;
      Preconditions.requireNonNull(host, unscramble(""));
      this.queue = new ScriptQueue();
      this.thread = threadContext.createThread(this.queue.loop(), unscramble(""));
      this.sync = new ThreadStarter(this.thread);
      this.gate = new ThreadGuard(this.thread);
      this.host = host;
      if(bypass) {
         int dialogOpenCount = MozillaBrowserCanvas.dialogOpenCount;
         ++dialogOpenCount;
         MozillaBrowserCanvas.dialogOpenCount = dialogOpenCount;
      }
   }
   
   public ThreadGuard getGate() {
      return this.gate;
   }
   
   public Variant execute(ScriptCall func) {
      this.sync.start();
      try {
         return (Variant) this.queue.runOnScriptThread(this.createCall(func)).get();
      } catch(ScriptCallException e) {
         return Variant.ofError(e.getCause());
      }
   }
   
   private Task createCall(ScriptCall func) {
      return new CallTask(this, func);
   }
   
   private Task createTask(ScriptRequest request) {
      return new InvokeTask(this, request);
   }
   
   public Object invoke(ScriptRequest request) {
      if(Thread.currentThread() == this.thread) {
         return this.invokeDirect(request);
      }
      return this.invokeOnMozillaThread(request);
   }
   
   private Object invokeDirect(ScriptRequest request) {
      try {
         return this.queue.runOnWaitingThread(this.createTask(request)).get();
      } catch(ScriptCallException e) {
         throw ExceptionWrapper.wrap(e.getCause());
      }
   }
   
   private Object invokeOnMozillaThread(ScriptRequest request) {
      final Object[] out = new Object[1];
      this.host.runOnMozillaThread(new CaptureTask(this, out, request));
      return out[0];
   }
   
   public void shutdown() {
      this.queue.close();
      this.thread.interrupt();
   }
   
   // XOR-decodes a string with a five-character key.
   private static String unscramble(String input) {
      char[] a = input.toCharArray();
      int len = a.length;
      for(int i = 0; i < len; ++i) {
         a[i] = (char) (a[i] ^ (i % 5 == 0 ? '\u007f' : (i % 5 == 1 ? '\u0067' : (i % 5 == 2 ? '\u006c' : (i % 5 == 3 ? '\u0005' : ']')))));
      }
      return new String(a);
   }
}
