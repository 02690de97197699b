package com.melralix.server.applet2.js;

import com.melralix.server.MozillaBrowserCanvas;
import com.melralix.server.ThreadDispatcher;
import com.melralix.server.applet2.AppletThreadContext;
import com.melralix.server.applet2.PointerHolder;
import com.melralix.server.applet2.event.StartedApplet;
import com.melralix.server.applet2.js.dispatch.ScriptExecutor;
import com.melralix.server.applet2.js.foreign.ForeignObjectFactory;
import com.melralix.server.applet2.js.reflect.VariantConverter;
import com.melralix.server.pointer.managed.ManagedPointerPool;

public class ScriptContext {
   private final ScriptExecutor executor;
   private final ScriptableHolder scriptHolder;
   private final ForeignObjectFactory foreignFactory;
   private final CallbackHandler handler;

   private ScriptContext(ScriptExecutor executor, ScriptableHolder scriptHolder, ForeignObjectFactory foreignFactory, CallbackHandler handler) {
      this.executor = executor;
      this.scriptHolder = scriptHolder;
      this.foreignFactory = foreignFactory;
      this.handler = handler;
   }

   public void shutdown() {
      this.executor.shutdown();
   }

   public void startInit() {
      this.scriptHolder.startInit();
   }

   public void finishInit() {
      this.scriptHolder.finishInit();
   }

   public void setRoot(StartedApplet root) {
      this.scriptHolder.setRoot(root);
   }

   public ScriptableObject getRoot() {
      return this.scriptHolder.awaitRoot();
   }

   public ForeignObjectFactory getForeignFactory() {
      return this.foreignFactory;
   }

   public CallbackHandler getHandler() {
      return this.handler;
   }

   public static ScriptContext create(PointerHolder pointerHolder, AppletThreadContext threadContext, ThreadDispatcher dispatcher) {
      boolean flagged = Variant.initFlag != 0;
      ScriptExecutor executor = new ScriptExecutor(threadContext, dispatcher);
      DefaultValueBridge bridge = new DefaultValueBridge(executor);
      ScriptScope global = bridge.getScope();
      ScriptableHolder scriptHolder = new ScriptableHolder(global);
      ManagedPointerPool pool = new ManagedPointerPool();
      VariantConverter conversion = new VariantConverter(global);
      ForeignObjectFactory foreignFactory = new ForeignObjectFactory(executor, pool, conversion);
      CallbackHandler handler = new CallbackHandlerImpl(pointerHolder, executor);
      ScriptContext context = new ScriptContext(executor, scriptHolder, foreignFactory, handler);
      if (flagged) {
         int count = MozillaBrowserCanvas.dialogOpenCount;
         MozillaBrowserCanvas.dialogOpenCount = count + 1;
      }

      return context;
   }
}
