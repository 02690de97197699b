package com.melralix.server.applet2;

import com.melralix.server.util.thread.ThreadStarter;

class AppletThreadRunner
{
   private final Thread thread;
   private final ThreadStarter pumpHelper;
   private final TaskQueue queue = new TaskQueue();
   
   private final LoaderContext loaderContext;
   
   public AppletThreadRunner(AppletThreadContext context, AppletLauncher launcher, LoaderContext loaderContext)
   {
      this.thread = context.createThread(new AppletThreadLoop(queue, launcher), decode(""));
      this.pumpHelper = new ThreadStarter(this.thread);
      this.loaderContext = loaderContext;
   }
   
   public void submit(AppletTask task)
   {
      pumpHelper.start();
      queue.add(task);
   }
      
   /** Starts up a thread that tears everything down. */
   public void startTeardown()
   {
      TeardownTask runnable = new TeardownTask(this);
      Thread thread = new Thread(runnable, decode(""));
      thread.start();
   }
   
   static Thread getThread(AppletThreadRunner runner)
   {
      return runner.thread;
   }
   
   static LoaderContext getLoaderContext(AppletThreadRunner runner)
   {
      return runner.loaderContext;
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
               key = 125;
               break;

            case 1:
               key = 51;
               break;

            case 2:
               key = 105;
               break;

            case 3:
               key = 123;
               break;

            default:
               key = 107;
               break;
         }
         chars[index] = (char) (whatever ^ key);
      }
      return new String(chars);
   }   
}
