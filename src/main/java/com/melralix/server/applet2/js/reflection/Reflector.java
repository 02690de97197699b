package com.melralix.server.applet2.js.reflection;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.LinkedList;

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
        return publicDeclaration(search.getBestMethod());
    }

    // A method of a class that is not public (an iterator of a JDK list, say) can only be called
    // through a public type that declares it.
    private Method publicDeclaration(Method method)
    {
        if (isPublic(method.getDeclaringClass())) return method;

        LinkedList types = new LinkedList();
        types.add(type);
        while (!types.isEmpty())
        {
            Class candidate = (Class) types.removeFirst();
            if (isPublic(candidate))
            {
                try
                {
                    Method declared = candidate.getMethod(method.getName(), method.getParameterTypes());
                    if (isPublic(declared.getDeclaringClass())) return declared;
                }
                catch (NoSuchMethodException e)
                {
                    // not declared here
                }
            }
            if (candidate.getSuperclass() != null) types.add(candidate.getSuperclass());
            types.addAll(Arrays.asList(candidate.getInterfaces()));
        }
        return method;
    }

    private static boolean isPublic(Class type)
    {
        return Modifier.isPublic(type.getModifiers()) && type.getModule().isExported(type.getPackageName());
    }

    public Constructor findConstructor(Object[] args)
    {
        ConstructorSearch search = new ConstructorSearch(type, args);
        search.scanConstructors(constructors);
        return search.getBestConstructor();
    }
}
