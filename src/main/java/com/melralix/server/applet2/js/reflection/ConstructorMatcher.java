package com.melralix.server.applet2.js.reflection;

import java.lang.reflect.Constructor;

class ConstructorMatcher implements Matcher
{
    private final Class type;

    private final ParamTypesMatcher paramMatcher;

    public ConstructorMatcher(Class type, Object[] args)
    {
        this.type = type;
        this.paramMatcher = new ParamTypesMatcher(args);
    }

    public MatchScore score(Object candidate)
    {
        return scoreConstructor((Constructor) candidate);
    }

    private MatchScore scoreConstructor(Constructor constructor)
    {
        return paramMatcher.match(constructor.getParameterTypes());
    }

    public String noMatchMessage()
    {
        return new StringBuffer().append(decode("")).append(type).toString();
    }

    public String ambiguousMessage()
    {
        return new StringBuffer().append(decode("")).append(type).toString();
    }

    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0, n = chars.length; i < n; i++) {
            int key;
            switch (i % 5) {
                case 0: key = 3; break;
                case 1: key = 25; break;
                case 2: key = 115; break;
                case 3: key = 100; break;
                default: key = 48; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
