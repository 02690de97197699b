/*
 * Runs the applet thread's queued tasks in the order take returns them, each with the same
 * launcher.
 */
package com.melralix.server.applet2;

import com.melralix.server.util.ExceptionSwallower;

/** The applet thread: runs its tasks until it is interrupted, then shuts the applet down. */
class AppletThreadLoop implements Runnable
{
   private final TaskQueue queue;
   private final AppletLauncher launcher;
   
   AppletThreadLoop(TaskQueue queue, AppletLauncher launcher)
   {
      this.queue = queue;
      this.launcher = launcher;
   }
   
   public void run()
   {
      try
      {
         while (true)
         {
            AppletTask task = queue.take();
            try
            {
               task.run(launcher);
            }
            catch (RuntimeException e)
            {
               // A runtime exception from one task is swallowed so the loop goes on to the next
               // task.
               ExceptionSwallower.swallow(e);
            }
         }
      }
      catch (InterruptedException e)
      {
         // Only an interruption thrown out of take ends the loop; the launcher is then shut down.
         launcher.shutdown();
      }
   }
}
