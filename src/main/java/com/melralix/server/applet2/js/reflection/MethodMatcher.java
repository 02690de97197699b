package com.melralix.server.applet2.js.reflection;

import java.lang.reflect.Method;

class MethodMatcher implements Matcher
{
    private final String methodName;
    
    private final ParamTypesMatcher paramMatcher;
    
    public MethodMatcher(String methodName, Object[] args)
    {
        this.methodName = methodName;
        this.paramMatcher = new ParamTypesMatcher(args);
    }
    
    public MatchScore score(Object candidate)
    {
        return scoreMethod((Method) candidate);
    }
    
    private MatchScore scoreMethod(Method method)
    {
        if (!methodName.equals(method.getName()))
        {
            return MatchScore.unmatchableScore();
        }
        
        return paramMatcher.match(method.getParameterTypes());
    }

    public String noMatchMessage()
    {
        return new StringBuffer().append(decode("")).append(methodName).toString();
    }

    public String ambiguousMessage()
    {
        return new StringBuffer().append(decode("")).append(methodName).toString();
    }

    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0, n = chars.length; i < n; i++) {
            int key;
            switch (i % 5) {
                case 0: key = 15; break;
                case 1: key = 68; break;
                case 2: key = 108; break;
                case 3: key = 122; break;
                default: key = 37; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
