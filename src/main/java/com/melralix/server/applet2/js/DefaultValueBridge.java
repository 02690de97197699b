package com.melralix.server.applet2.js;

import com.melralix.server.MozillaBrowserCanvas;
import com.melralix.server.applet2.js.reflection.Reflector;
import com.melralix.server.applet2.js.dispatch.ScriptCall;
import com.melralix.server.applet2.js.dispatch.ScriptExecutor;
import com.melralix.server.applet2.js.dispatch.ThreadGuard;
import com.melralix.server.applet2.js.reflect.ThreadBoundInvoker;
import com.melralix.server.applet2.js.reflect.VariantConverter;
import com.melralix.server.util.Preconditions;

class DefaultValueBridge implements ValueBridge {
   private final ScriptExecutor executor;
   private final ScriptScope scope;
   private final ThreadBoundInvoker converter;
   private final VariantConverter wrapper;

   DefaultValueBridge(ScriptExecutor executor) {
      int flag = Variant.initFlag;
      this.executor = executor;
      Preconditions.requireNonNull(executor, decryptString(""));
      this.scope = new ScopeObject(this);
      ThreadGuard gate = executor.getGate();
      this.converter = new ThreadBoundInvoker(gate);
      this.wrapper = new VariantConverter(this.scope);
      if (MozillaBrowserCanvas.dialogOpenCount != 0) {
         flag++;
         Variant.initFlag = flag;
      }
   }

   public ThreadGuard getGuard() {
      return this.executor.getGate();
   }

   public Variant execute(ScriptCall call) {
      return this.executor.execute(call);
   }

   public Reflector newReflector(Class target) {
      return new Reflector(target);
   }

   public Object[] convertArguments(Class[] params, Object[] args) {
      return this.converter.convertArguments(params, args);
   }

   public Object convertArgument(Class type, Object value) {
      return this.converter.convertArgument(type, value);
   }

   public Variant wrapTyped(Class type, Object value) {
      return this.wrapper.toVariant(type, value);
   }

   public Variant wrapValue(Object value) {
      return this.wrapper.wrapValue(value);
   }

   ScriptScope getScope() {
      return this.scope;
   }

   // Decodes a string literal XOR-ed with a rotating five-value key.
   private static String decryptString(String s) {
      char[] chars = s.toCharArray();
      int length = chars.length;

      for (int i = 0; i < length; ++i) {
         int index = i;
         char c = chars[index];
         byte key;
         switch (i % 5) {
            case 0 -> key = 29;
            case 1 -> key = 93;
            case 2 -> key = 106;
            case 3 -> key = 21;
            case 4 -> key = 49;
            default -> throw new AssertionError();
         }

         chars[index] = (char)(c ^ key);
      }

      return new String(chars);
   }
}
