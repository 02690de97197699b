package com.melralix.server.applet2;

import com.melralix.server.NativeMozillaLibrary;
import com.melralix.server.util.Preconditions;

import java.net.URL;

class AppletNavigator
{
   private final PointerHolder pointerHolder;

   public AppletNavigator(PointerHolder pointer)
   {
      this.pointerHolder = pointer;
   }
   
   public void navigate(URL url)
   {
      String target = decode("|&(1;");
      navigateTo(url, target);
   }
   
   public void navigateTo(URL url, String frame)
   {
      Preconditions.requireNonNull(url, decode(""));
      Preconditions.requireNonNull(frame, decode(""));
      
      String urlText = url.toString();      
      NativeMozillaLibrary.runOnMozillaThread(new NavigateTask(this, urlText, frame));
   }
   
   static PointerHolder getOwner(AppletNavigator navigator)
   {
      return navigator.pointerHolder;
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
               key = 35;
               break;

            case 1:
               key = 85;
               break;

            case 2:
               key = 77;
               break;

            case 3:
               key = 93;
               break;

            default:
               key = 93;
               break;
         }
         chars[index] = (char) (whatever ^ key);
      }
      return new String(chars);
   }
}
