/*
 * Stand-in for the JDK 8 internal class sun.applet.AppletClassLoader, removed in JDK 11: the class
 * loader of one applet's code base, with the members the project calls (AppletSandboxClassLoader).
 * getThreadGroup() stays package-private: AppletSandboxClassLoader reaches it by reflection from a
 * public method of the same name, so an overridable one would call itself forever.
 */
package sun.applet;

import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;

public class AppletClassLoader extends URLClassLoader
{
   private final URL base;

   private ThreadGroup threadGroup;

   protected AppletClassLoader(URL base)
   {
      super(new URL[0]);
      this.base = base;
      addURL(base);
   }

   /** Adds a jar named relative to the code base. */
   protected void addJar(String name) throws IOException
   {
      addURL(new URL(base, name));
   }

   /** The thread group the applet's threads run in, made on first use. */
   synchronized ThreadGroup getThreadGroup()
   {
      if (threadGroup == null)
      {
         // Plain ThreadGroup here; the JDK 8 class creates an AppletThreadGroup and AppContext.
         threadGroup = new ThreadGroup(base + "-threadGroup");
      }
      return threadGroup;
   }

   /** Stops the applet's threads and closes the jars. */
   protected void release()
   {
      synchronized (this)
      {
         if (threadGroup != null)
         {
            threadGroup.interrupt();
         }
      }
      try
      {
         close();
      }
      catch (IOException e)
      {
         // Already closed or never opened.
      }
   }
}
