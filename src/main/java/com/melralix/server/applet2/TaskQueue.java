/*
 * A blocking first-in, first-out queue of applet tasks: add appends under the list's monitor and
 * wakes every waiter, and take blocks until a task is there.
 */
package com.melralix.server.applet2;

import java.util.LinkedList;

/** The tasks waiting for the applet thread. */
class TaskQueue
{
   private final LinkedList tasks = new LinkedList();
   
   public void add(AppletTask task)
   {
      synchronized (tasks)
      {
         tasks.add(task);
         tasks.notifyAll();
      }
   }
   
   public AppletTask take() throws InterruptedException
   {
      synchronized (tasks)
      {
         // A loop rather than an if, because a woken taker must check again in case another taker
         // emptied the list first.
         while (tasks.isEmpty())
         {
            tasks.wait();
         }
         return (AppletTask) tasks.removeFirst();
      }
   }
}
