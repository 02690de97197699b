package com.melralix.server.applet2.js.reflection;

import java.lang.reflect.Constructor;

class ConstructorSearch
{
    private final MatchSelector selector;

    public ConstructorSearch(Class type, Object[] args)
    {
        this.selector = new MatchSelector(new ConstructorMatcher(type, args));
    }

    public void scanConstructors(Constructor[] constructors)
    {
        for (int i = 0; i < constructors.length; i++)
        {
            selector.offer(constructors[i]);
        }
    }

    public Constructor getBestConstructor()
    {
        return (Constructor) selector.result();
    }
}
