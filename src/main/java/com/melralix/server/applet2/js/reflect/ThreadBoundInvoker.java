package com.melralix.server.applet2.js.reflect;

import com.melralix.server.applet2.js.dispatch.ThreadGuard;

public class ThreadBoundInvoker {
   
   private final ThreadGuard guard;
   
   public ThreadBoundInvoker(ThreadGuard gate) {
      this.guard = gate;
   }
   
   public Object[] convertArguments(Class[] sig, Object[] rawArgs) {
      this.guard.enter();
      ArgumentArrayConverter converter = new ArgumentArrayConverter(sig);
      return converter.convertArgs(rawArgs);
   }
   
   public Object convertArgument(Class sig, Object arg) {
      this.guard.enter();
      ValueConverter converter = new ValueConverter(sig);
      return converter.convert(arg);
   }
}
