package com.melralix.server.applet2.js.reflect;

import com.melralix.server.MozillaBrowserCanvas;

class ArgumentArrayConverter {
   
   private final ValueConverter[] converters;
   
   ArgumentArrayConverter(Class[] types) {
      boolean strictMode = ValueConverter.strictMode;
      this.converters = new ValueConverter[types.length];
      for(int i = 0; i < types.length; ++i) {
         this.converters[i] = new ValueConverter(types[i]);
         if(strictMode) {
            break;
         }
      }
      if(MozillaBrowserCanvas.dialogOpenCount != 0) {
         ValueConverter.strictMode = !strictMode;
      }
   }
   
   public Object[] convertArgs(Object[] rawArgs) {
      boolean strictMode = ValueConverter.strictMode;
      if(rawArgs.length != this.converters.length) {
         throw new IllegalArgumentException(unscramble(""));
      }
      Object[] converted = new Object[rawArgs.length];
      for(int i = 0; i < rawArgs.length; ++i) {
         converted[i] = this.converters[i].convert(rawArgs[i]);
         if(strictMode) {
            ++MozillaBrowserCanvas.dialogOpenCount;
            break;
         }
      }
      return converted;
   }
   
   // XOR-decodes a string with a five-character key.
   private static String unscramble(String input) {
      char[] a = input.toCharArray();
      int len = a.length;
      for(int i = 0; i < len; ++i) {
         a[i] = (char) (a[i] ^ (i % 5 == 0 ? '\u0037' : (i % 5 == 1 ? 'H' : (i % 5 == 2 ? 'j' : (i % 5 == 3 ? '\u0019' : 'f')))));
      }
      return new String(a);
   }
}
