package com.melralix.server.applet2;

import com.melralix.server.util.ExceptionSwallower;
import com.melralix.server.util.Preconditions;

import java.awt.EventQueue;
import java.lang.reflect.InvocationTargetException;

class AppletLifecycle
{
   private final AppletHost host;
   
   public AppletLifecycle(AppletHost host)
   {
      Preconditions.requireNonNull(host, decode(""));
      this.host = host;
   }
   
   public void initOnEventThread()
   {
      try
      {
         EventQueue.invokeAndWait(new InitTask(this));
      }
      catch (InterruptedException e)
      {         
         Thread.currentThread().interrupt();
      }
      catch (InvocationTargetException e)
      {
         handleError(e);
      }
      catch (RuntimeException e)
      {
         handleError(e);
      }
   }
   
   public void stopApplet()
   {
      try
      {
         host.stop();
      }
      catch (RuntimeException e)
      {
         handleError(e);
      }
   }
   
   public void destroyApplet()
   {
      try
      {
         host.destroy();
      }
      catch (RuntimeException e)
      {
         handleError(e);
      }
   }
   
   public void destroyLater()
   {
      EventQueue.invokeLater(new DestroyTask(this));
   }
   
   private void handleError(Throwable error)
   {
      ExceptionSwallower.swallow(error);
   }
   
   static AppletHost getHost(AppletLifecycle lifecycle)
   {
      return lifecycle.host;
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
               key = 65;
               break;

            case 1:
               key = 55;
               break;

            case 2:
               key = 31;
               break;

            case 3:
               key = 70;
               break;

            default:
               key = 86;
               break;
         }
         chars[index] = (char) (whatever ^ key);
      }
      return new String(chars);
   }   
}
