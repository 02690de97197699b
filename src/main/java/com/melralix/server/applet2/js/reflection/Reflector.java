package com.melralix.server.applet2.js.reflection;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class Reflector
{
    private final Class type;

    private final Method[] methods;

    private final Constructor[] constructors;

    public static boolean halted;

    public Reflector(Class type)
    {
        this.type = type;

        this.methods = type.getMethods();

        this.constructors = type.getConstructors();
    }

    public boolean hasMethodNamed(String name)
    {
        for (int i = 0; i < methods.length; i++)
        {
            if (methods[i].getName().equals(name)) return true;
            if (halted) break;
        }

        return false;
    }

    public Method findMethod(String name, Object[] args)
    {
        MethodSearch search = new MethodSearch(name, args);
        search.scanMethods(methods);
        return search.getBestMethod();
    }

    public Constructor findConstructor(Object[] args)
    {
        ConstructorSearch search = new ConstructorSearch(type, args);
        search.scanConstructors(constructors);
        return search.getBestConstructor();
    }
}
