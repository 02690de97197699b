package com.melralix.server.applet2;

import com.melralix.server.applet2.protocol.StreamHandlerRegistry;
import com.melralix.server.applet2.js.ScriptableObject;
import com.melralix.server.applet2.js.foreign.ForeignObjectFactory;
import com.melralix.server.pointer.managed.ManagedSupportsPointer;

import java.security.Policy;

import sun.applet.AppletSecurity;

public class AppletPluginInstance
{
   private static volatile boolean securityEnabled = false;
   
   private volatile AppletSession session;
   private final PointerHolder hostPointer;
   private final AppletConfig config;
   
   private AppletPluginInstance(PointerHolder hostPointer, AppletConfig config)
   {
      this.hostPointer = hostPointer;
      this.config = config;
   }
   
   public void stop()
   {
      AppletSession session = this.session;
      if (session != null)
      {
         session.stop();
      }
   }
   
   public void setWindow(
      AppletPluginPort port,
      int handle,
      int dispatchHint,
      long messageCache,
      long type,
      int cancelledSuggestion,
      int width,
      int height,
      int keyCode)
   {
      PluginWindowData window = new PluginWindowData(
         handle, dispatchHint, messageCache, type, cancelledSuggestion, width, height, keyCode);
      if (session == null)
      {
         session = AppletSession.create(this.hostPointer, config, port);
      }
      this.session.setWindow(port, window);
   }

   public ScriptableObject getScriptableObject()
   {
      return session == null ? null : session.getScriptableObject();
   }
   
   public ForeignObjectFactory getForeignObjectFactory()
   {
      return session == null ? null : session.getForeignObjectFactory();
   }
   
   public static AppletPluginInstance create(
      ManagedSupportsPointer pointer,
      byte[] codeName,
      int instanceId,
      byte[][] paramNames,
      byte[][] paramValues,
      byte[] documentPath,
      String cookieName,
      String cookieValue)
   {
      if (!securityEnabled)
      {
         return null;
      }
      
      StreamHandlerRegistry.getInstance().setCookie(cookieName, cookieValue);
      AppletConfig config = new AppletConfig(
         codeName, instanceId, paramNames, paramValues, documentPath);
      
      return new AppletPluginInstance(new PointerHolder(pointer), config);
   }

   public static void updateSecurity(int state)
   {
      int buz = AppletThreadContext.counter;
      boolean installSecurity = false;
      boolean enableSecurity = false;
      switch (state)
      {
         case 0:
            enableSecurity = false;
            break;
            
         case 1:
            enableSecurity = true;
            installSecurity = true;
            break;
            
         case 2:
            enableSecurity = true;            
            break;
      }
      
      // A set counter disables applets altogether.
      if (buz != 0)
      {
         installSecurity = false;
         enableSecurity = false;
      }
      
      if (installSecurity)
      {
         installSecurityManager();
      }
      securityEnabled = enableSecurity;
   }
   
   private static void installSecurityManager()
   {
      AppletSandboxPolicy policy = new AppletSandboxPolicy();
      Policy.setPolicy(policy);
      
      SecurityManager securityManager = new AppletSecurity();
      System.setSecurityManager(securityManager);      
   }
}
