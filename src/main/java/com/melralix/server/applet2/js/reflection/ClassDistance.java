package com.melralix.server.applet2.js.reflection;

class ClassDistance
{
    public int distance(Class argType, Class paramType)
    {
        if (!paramType.isAssignableFrom(argType))
        {
            throw new IllegalArgumentException(new StringBuffer().append(decode("")).append(argType).append(decode("")).append(paramType).toString());
        }

        if (argType == paramType)
        {
            return 0;
        }

        if (paramType.isInterface())
        {
            return 1;
        }

        if (paramType.isArray() && argType.isArray())
        {
            return this.distance(argType.getComponentType(), paramType.getComponentType());
        }

        // Count superclass steps from the argument type up to the parameter type
        int distance = 0;
        for (Class type = argType; type != paramType; type = type.getSuperclass())
        {
            if (type == null)
            {
                throw new IllegalArgumentException(new StringBuffer().append(decode("")).append(argType).append(decode("")).append(paramType).toString());
            }

            distance++;
        }
        return distance;
    }

    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0, n = chars.length; i < n; i++) {
            int key;
            switch (i % 5) {
                case 0: key = 56; break;
                case 1: key = 40; break;
                case 2: key = 48; break;
                case 3: key = 100; break;
                default: key = 44; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
