package com.melralix.server.applet2;

import com.melralix.server.applet2.event.StartedApplet;
import com.melralix.server.util.Preconditions;

import java.applet.Applet;
import java.applet.AppletStub;
import java.awt.Component;

class AppletHost
{
   private final Applet target;
   private final AppletHostListener listener;
   
   private AppletHost(Applet target, AppletHostListener listener)
   {
      Preconditions.requireNonNull(target, decode(""));
      Preconditions.requireNonNull(listener, decode(""));
      
      this.target = target;
      this.listener = listener;
   }
   
   public void setStub(AppletStub stub)
   {
      target.setStub(stub);
   }
   
   public void init()
   {
      target.init();
   }
   
   public void start()
   {
      target.start();
   }
   
   public void stop()
   {
      target.stop();
   }
   
   public void destroy()
   {
      target.destroy();
   }
   
   public void hide()
   {
      target.setVisible(false);
   }
   
   public void show()
   {
      target.setVisible(true);
   }
   
   public void resize(int width, int height)
   {
      target.setSize(width, height);
   }
   
   public void validate()
   {
      target.validate();
   }
   
   public void attachComponent()
   {
      Component component = getApplet();
      listener.attachComponent(component);
   }
   
   public void detachComponent()
   {
      Component component = getApplet();
      listener.detachComponent(component);
   }   
   
   private Component getApplet()
   {
      return this.target;
   }
   
   public void setScriptRoot()
   {
      StartedApplet wrapper = createWrapper();
      listener.setScriptRoot(wrapper);
   }
   
   public void fireAppletStarted()
   {
      StartedApplet wrapper = createWrapper();
      listener.fireAppletStarted(wrapper);
   }
   
   private StartedApplet createWrapper()
   {
      return new StartedApplet(target);
   }
   
   public static AppletHost create(Class appletClass, AppletHostListener listener)
   {
      try
      {
         return new AppletHost((Applet) appletClass.newInstance(), listener);
      }
      catch (InstantiationException e)
      {
         throw new AppletCreationException(e);
      }
      catch (IllegalAccessException e)
      {         
         throw new AppletCreationException(e);
      }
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
               key = 20;
               break;

            case 1:
               key = 69;
               break;

            case 2:
               key = 74;
               break;

            case 3:
               key = 9;
               break;

            default:
               key = 56;
               break;
         }
         chars[index] = (char) (whatever ^ key);
      }
      return new String(chars);
   }
}
