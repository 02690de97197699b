/*
 * Stand-in for the JDK 8 internal class sun.applet.AppletSecurity, removed in JDK 11: the security
 * manager installed for sandboxed applets (AppletPluginInstance). The permissions come from the
 * Policy installed beside it; this class puts threads made by applet code into the applet's group.
 */
package sun.applet;

public class AppletSecurity extends SecurityManager
{
   public AppletSecurity()
   {
   }

   /** The thread group of the applet whose code is running, else the default one. */
   public ThreadGroup getThreadGroup()
   {
      Class[] stack = getClassContext();
      for (int i = 0; i < stack.length; i++)
      {
         ClassLoader loader = stack[i].getClassLoader();
         if (loader instanceof AppletClassLoader)
         {
            return ((AppletClassLoader) loader).getThreadGroup();
         }
      }
      return super.getThreadGroup();
   }
}
