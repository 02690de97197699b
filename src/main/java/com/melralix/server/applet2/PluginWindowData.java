package com.melralix.server.applet2;

import com.melralix.server.util.IntCasts;
import com.melralix.server.util.ToStringBuilder;

final class PluginWindowData
{
   private final long messageCache;
   private final long type;
   private final int width;
   private final int height;

   /**
    * Only messageCache, type, width and height are kept; the other arguments are accepted and not
    * stored.
    */
   public PluginWindowData(
      int handle,
      int dispatchHint,
      long messageCache,
      long type,
      int cancelledSuggestion,
      int width,
      int height,
      int keyCode)
   {
      this.messageCache = messageCache;
      this.type = type;
      this.width = width;
      this.height = height;
   }
   
   public int getWidth()
   {
      return width;
   }
   
   public int getHeight()
   {
      return height;
   }
   
   public int getHandleId()
   {
      // The handle id is taken from messageCache and the window id from type, not from the handle
      // argument.
      return IntCasts.toInt(messageCache);
   }
   
   public int getWindowId()
   {
      return IntCasts.toInt(type);
   }
   
   public String toString()
   {
      return new ToStringBuilder(this)
         .append(messageCache, decode(""))
         .append(type, decode(""))
         .build();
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
               key = 101;
               break;

            case 1:
               key = 42;
               break;

            case 2:
               key = 45;
               break;

            case 3:
               key = 20;
               break;

            default:
               key = 125;
               break;
         }
         chars[index] = (char) (whatever ^ key);
      }
      return new String(chars);
   }
}
