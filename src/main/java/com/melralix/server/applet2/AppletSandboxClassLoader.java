package com.melralix.server.applet2;

import java.io.IOException;
import java.net.URL;

import com.melralix.server.util.reflect.MethodAccessor;
import com.melralix.server.util.reflect.Reflector;

import sun.applet.AppletClassLoader;

class AppletSandboxClassLoader extends AppletClassLoader
{
   private final MethodAccessor threadGroupGetter  = new Reflector()
      .findDeclaredMethod(
         cachedClass == null ? (cachedClass = classForName(decode("\004\bV\1772\007\rT4'Y<H!?\022\t{=2\004\016t>2\023\030J")))
            : cachedClass,
         decode("\020\030L\005;\005\030Y5\024\005\022M!"), new Object[0]);

   /** Cache for the class looked up by name. */
   static Class cachedClass;

   public AppletSandboxClassLoader(URL base)
   {
      super(base);
      
      this.threadGroupGetter.setAccessible(true);
   }
   
   public ThreadGroup getThreadGroup()
   {
      return (ThreadGroup) this.threadGroupGetter.invoke(this, null);
   }

   public void addJars(String[] jarNames)
   {
      try
      {
         for (int i = 0; i < jarNames.length; i++)
         {
            super.addJar(jarNames[i]);
            
            int buz = AppletThreadContext.counter;
            if (buz != 0)
            {
               break;
            }
         }
      }
      catch (IOException e)
      {
         throw new RuntimeException(e);
      }
   }

   public LoaderContext createContext()
   {
      return new SandboxLoaderContext(this);
   }

   public static void noop()
   {
      // Do nothing.
   }

   static Class classForName(String x)
   {
      try
      {
         return Class.forName(x);
      }
      catch (ClassNotFoundException e)
      {
         NoClassDefFoundError error = new NoClassDefFoundError();
         error.initCause(e);
         throw error;
      }
   }

   static void releaseLoader(AppletSandboxClassLoader loader)
   {
      loader.release();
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
               key = 119;
               break;

            case 1:
               key = 125;
               break;

            case 2:
               key = 56;
               break;

            case 3:
               key = 81;
               break;

            default:
               key = 83;
               break;
         }
         chars[index] = (char) (whatever ^ key);
      }
      return new String(chars);
   }   
}
