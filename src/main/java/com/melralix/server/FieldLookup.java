package com.melralix.server;

import java.lang.reflect.Field;

public class FieldLookup
{
  private static Field cachedField = null;
  private static boolean initialized = false;
  static Class cachedClass;
  
  public static Field getField() {
    if (!initialized) {
      initialized = true;
      try { try {
          cachedField = (cachedClass == null ? (cachedClass = 
            loadClass(decode("\r\016\033)%\013\016\003/%3\007\037-j\003"))) : cachedClass)
            .getDeclaredField(decode("\000\035\002={"));
        } catch (NoSuchFieldException e)
        {
          cachedField = (cachedClass == null ? (cachedClass = 
            loadClass(decode("\r\016\033)%\013\016\003/%3\007\037-j\003"))) : cachedClass)
            .getDeclaredField(decode("\023\007\037-j\003(\037'~\027"));
        }
      } catch (Exception e) {}
    }
    return cachedField;
  }

  static Class loadClass(String className)
  {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw ((NoClassDefFoundError)new NoClassDefFoundError().initCause(e));
    }
  }

  // Decodes an obfuscated string constant
  private static String decode(String paramString)
  {
    char[] arrayOfChar = paramString.toCharArray();
    int j = arrayOfChar.length;
    for (int i = 0; i < j; i++) {
      int k;
      switch (i % 5) {
      case 0: k = 103; break;
      case 1: k = 111; break;
      case 2: k = 109; break;
      case 3: k = 72; break;
      default: k = 11;
      }
      arrayOfChar[i] = ((char)(arrayOfChar[i] ^ k));
    }
    return new String(arrayOfChar);
  }
}
