package com.melralix.server.applet2;

import com.melralix.server.pointer.managed.ManagedSupportsPointer;
import com.melralix.server.util.Preconditions;

public class PointerHolder
{
   private final ManagedSupportsPointer pointer;

   PointerHolder(ManagedSupportsPointer pointer)
   {
      Preconditions.requireNonNull(pointer, decode(""));
      this.pointer = pointer;
   }
   
   public ManagedSupportsPointer getPointer()
   {
      return this.pointer;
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
               key = 85;
               break;

            case 1:
               key = 87;
               break;

            case 2:
               key = 46;
               break;

            case 3:
               key = 85;
               break;

            default:
               key = 84;
               break;
         }
         chars[index] = (char) (whatever ^ key);
      }
      return new String(chars);
   }
}
