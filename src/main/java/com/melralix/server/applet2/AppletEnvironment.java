package com.melralix.server.applet2;

import com.melralix.server.NativeMozillaLibrary;
import com.melralix.server.applet2.js.CallbackHandler;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import netscape.javascript.JSObject;

/** What an applet sees of the browser: its parameters, its page and the page's window. */
class AppletEnvironment implements AppletStub, AppletContext, CallbackHandler
{
   /**
    * One object serves as the applet's stub and context and answers script callbacks, so
    * getAppletContext returns this.
    */
   private final AppletConfig config;
   private final AppletNavigator navigator;
   private final CallbackHandler handler;
   /**
    * Each single call is synchronized because applet threads may set and read streams at the same
    * time.
    */
   private final Map streams = Collections.synchronizedMap(new HashMap());
   
   AppletEnvironment(AppletConfig config, AppletNavigator navigator, CallbackHandler handler)
   {
      this.config = config;
      this.navigator = navigator;
      this.handler = handler;
   }
   
   public boolean isActive()
   {
      // Always reports active; nothing here tracks stop or destroy.
      return true;
   }
   
   public URL getDocumentBase()
   {
      return config.getDocumentUrl();
   }
   
   public URL getCodeBase()
   {
      return config.getCodeBaseUrl();
   }
   
   public String getParameter(String name)
   {
      return config.getParameter(name);
   }
   
   public AppletContext getAppletContext()
   {
      return this;
   }
   
   /** The page decides the applet's size, so a resize request is not followed. */
   public void appletResize(int width, int height)
   {
   }
   
   public AudioClip getAudioClip(URL url)
   {
      return Applet.newAudioClip(url);
   }
   
   public Image getImage(URL url)
   {
      return Toolkit.getDefaultToolkit().getImage(url);
   }
   
   /** Each applet has its own environment; the page's other applets are not reachable from here. */
   public Applet getApplet(String name)
   {
      // Always null, matching getApplets returning an empty enumeration.
      return null;
   }
   
   public Enumeration getApplets()
   {
      return Collections.enumeration(Collections.EMPTY_LIST);
   }
   
   public void showDocument(URL url)
   {
      navigator.navigate(url);
   }
   
   public void showDocument(URL url, String target)
   {
      navigator.navigateTo(url, target);
   }
   
   public void showStatus(String status)
   {
      // The status is posted to the Mozilla thread; the applet does not wait for it to show.
      NativeMozillaLibrary.runOnMozillaThread(new StatusTask(AppletNavigator.getOwner(navigator), status));
   }
   
   public void setStream(String key, InputStream stream)
   {
      // A null stream removes the key, so setStream(key, null) clears an entry instead of storing
      // null.
      if (stream == null)
      {
         streams.remove(key);
      }
      else
      {
         streams.put(key, stream);
      }
   }
   
   public InputStream getStream(String key)
   {
      return (InputStream) streams.get(key);
   }
   
   public Iterator getStreamKeys()
   {
      return streams.keySet().iterator();
   }
   
   public JSObject getWindow()
   {
      // The window object comes from the handler given at construction.
      return handler.getWindow();
   }
}
