package com.melralix.server.dom.binding;

import com.melralix.server.util.ExceptionWrapper;

import java.lang.reflect.Method;

class ProxyMethods {
    public static final Method EQUALS = findMethod(decode("t=exqb"), new Class[] { Object.class });
    public static final Method HASH_CODE = findMethod(decode("y-cq^~(u"), null);
    public static final Method TO_STRING = findMethod(decode("e#Cmox\"w"), null);

    static Class cachedClass;

    private static Method findMethod(String name, Class[] parameterTypes) {
        try {
            Class clazz = cachedClass != null ? cachedClass : (cachedClass = classForName(decode("{-fx3}-~~3^.z|~e")));
            return clazz.getDeclaredMethod(name, parameterTypes);
        } catch (NoSuchMethodException e) {
            throw ExceptionWrapper.wrap(e);
        }
    }

    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

    // XOR-decodes an obfuscated string literal.
    private static String decode(String input) {
        char[] chars = input.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 17;
                    break;
                case 1:
                    key = 76;
                    break;
                case 2:
                    key = 16;
                    break;
                case 3:
                    key = 25;
                    break;
                default:
                    key = 29;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
