package com.melralix.server.applet2.js.reflection;

import java.lang.reflect.Method;

class MethodSearch
{
    private final MatchSelector selector;

    public MethodSearch(String name, Object[] args)
    {
        this.selector = new MatchSelector(new MethodMatcher(name, args));
    }

    public void scanMethods(Method[] methods)
    {
        for (int i = 0; i < methods.length; i++)
        {
            selector.offer(methods[i]);
        }
    }

    public Method getBestMethod()
    {
        return (Method) selector.result();
    }
}
