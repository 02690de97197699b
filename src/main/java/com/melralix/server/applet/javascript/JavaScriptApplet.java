package com.melralix.server.applet.javascript;

import com.melralix.server.AppletJSObjectBridge;
import com.melralix.server.applet.AppletBase;
import com.melralix.server.applet.AppletWrapper;

import netscape.javascript.JSObject;

import sun.plugin.javascript.JSContext;

public class JavaScriptApplet extends AppletBase implements JSContext
{
   public static int instanceCount = 0;
   
   /**
    * Creates an object.
    * @param          applet                  The applet.
    */
   public JavaScriptApplet(AppletWrapper applet) 
   {
      super(applet);
   }
   
   /**
    * Get's wrapper NetScape object.
    * @return      JSObject       Wrapped NetScape object.
    */
   public JSObject getJSObject() 
   {
      // if the applet is set, then try to get the JSObject.
      com.melralix.server.applet.JSObject window = null;
      if (wrapper != null)
      {
         window = AppletJSObjectBridge.createJSObject(wrapper.getWindowObject(), wrapper.getTreeLock());
      }
      return window;
   }
}
