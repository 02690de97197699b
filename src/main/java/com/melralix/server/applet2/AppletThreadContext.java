package com.melralix.server.applet2;

/** Makes the threads of one applet: in its thread group, with its class loader. */
public class AppletThreadContext
{
   public static int counter;
   
   private final ThreadGroup group;
   private final ClassLoader loader;
   
   public AppletThreadContext(ThreadGroup group, ClassLoader loader)
   {
      this.group = group;
      this.loader = loader;
   }
   
   public Thread createThread(Runnable runnable, String name)
   {
      Thread thread = new Thread(group, runnable, name);
      thread.setContextClassLoader(loader);
      thread.setDaemon(true);
      return thread;
   }
}
