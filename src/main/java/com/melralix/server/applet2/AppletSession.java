package com.melralix.server.applet2;

import com.melralix.server.MozillaBrowserCanvas;
import com.melralix.server.applet2.js.ScriptContext;
import com.melralix.server.applet2.js.ScriptableObject;
import com.melralix.server.applet2.js.foreign.ForeignObjectFactory;
import com.melralix.server.util.Preconditions;

class AppletSession
{
   private final AppletThreadRunner runner;
   private final ScriptContext scriptContext;
   
   private AppletSession(AppletThreadRunner runner, ScriptContext scriptContext)
   {
      Preconditions.requireNonNull(runner, decode(""));
      Preconditions.requireNonNull(scriptContext, decode(""));
      
      this.runner = runner;
      this.scriptContext = scriptContext;
   }
   
   public void stop()
   {
      this.scriptContext.shutdown();      
      this.runner.startTeardown();
   }
   
   public void setWindow(AppletPluginPort port, PluginWindowData window)
   {
      scriptContext.startInit();
      PluginPortListener listener = new PluginPortListener(this, port);
      runner.submit(new StartAppletTask(this, listener, window));
   }

   public ScriptableObject getScriptableObject()
   {
      return scriptContext.getRoot();
   }
   
   public ForeignObjectFactory getForeignObjectFactory()
   {
      return scriptContext.getForeignFactory();
   }
   
   static ScriptContext getScriptContext(AppletSession as)
   {
      return as.scriptContext;
   }
   
   public static AppletSession create(
      PointerHolder pointerHolder, AppletConfig config, AppletPluginPort port)
   {
      int buz = AppletThreadContext.counter;
      
      AppletSandboxClassLoader classLoader  = new AppletSandboxClassLoader(config.getCodeBaseUrl());
      classLoader.addJars(config.getJarNames());
      
      ThreadGroup threadGroup = classLoader.getThreadGroup();
      AppletThreadContext context = new AppletThreadContext(threadGroup, classLoader);
      
      ScriptContext scriptContext = ScriptContext.create(pointerHolder, context, port.getDispatcher());
      AppletNavigator navigator = new AppletNavigator(pointerHolder);
      AppletEnvironment environment = new AppletEnvironment(config, navigator, scriptContext.getHandler());      
      AppletLauncher launcher = new AppletLauncher(classLoader, config, environment);
      AppletThreadRunner runner = new AppletThreadRunner(context, launcher, classLoader.createContext());
      
      AppletSession session = new AppletSession(runner, scriptContext);

      
      if (MozillaBrowserCanvas.dialogOpenCount != 0)
      {
         AppletThreadContext.counter = buz + 1;
      }      

      return session;
   }
   
   /** Decodes an XOR-masked string constant. */
   private static String decode(String s)
   {
      char[] chars = s.toCharArray();
      for (int i = 0, length = chars.length; i < length; i++)
      {
         int index = i;
         char whatever = chars[index];
         int key;
         switch (i % 5)
         {
            case 0:
               key = 19;
               break;

            case 1:
               key = 72;
               break;

            case 2:
               key = 2;
               break;

            case 3:
               key = 15;
               break;

            default:
               key = 57;
               break;
         }
         chars[index] = (char) (whatever ^ key);
      }
      return new String(chars);
   }
}
