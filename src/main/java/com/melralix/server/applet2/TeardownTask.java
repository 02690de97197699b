package com.melralix.server.applet2;

/** Stops the applet thread, waits for the applet to shut down, then frees its class loader. */
class TeardownTask implements Runnable
{
   private static final long JOIN_MILLIS = 10000;
   
   private final AppletThreadRunner runner;
   
   TeardownTask(AppletThreadRunner runner)
   {
      this.runner = runner;
   }
   
   public void run()
   {
      Thread thread = AppletThreadRunner.getThread(runner);
      thread.interrupt();
      try
      {
         thread.join(JOIN_MILLIS);
      }
      catch (InterruptedException e)
      {
         Thread.currentThread().interrupt();
      }
      AppletThreadRunner.getLoaderContext(runner).release();
   }
}
