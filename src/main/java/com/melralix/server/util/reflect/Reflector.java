package com.melralix.server.util.reflect;

public class Reflector
{
    public ClassAccessor getClassAccessor(String className)
    {
        try
        {
            Class clazz = Class.forName(className);

            return new ClassAccessor(clazz);
        } catch (ClassNotFoundException e)
        {
            throw new ReflectionException(e);
        }
    }

    public ClassAccessor getClassAccessor(Class clazz)
    {
        return new ClassAccessor(clazz);
    }

    public ConstructorAccessor findConstructor(String className, Object[] args)
    {
        ClassAccessor classAccessor = getClassAccessor(className);

        return classAccessor.findConstructor(args);
    }

    public ConstructorAccessor findConstructor(Class clazz, Object[] args)
    {
        ClassAccessor classAccessor = getClassAccessor(clazz);

        return classAccessor.findConstructor(args);
    }

    public MethodAccessor findMethod(String className, String methodName, Object[] args)
    {
        ClassAccessor classAccessor = getClassAccessor(className);

        return classAccessor.findMethod(methodName, args);
    }

    public MethodAccessor findMethod(Class clazz, String methodName, Object[] args)
    {
        ClassAccessor classAccessor = getClassAccessor(clazz);

        return classAccessor.findMethod(methodName, args);
    }

    public MethodAccessor findDeclaredMethod(String className, String methodName, Object[] args)
    {
        ClassAccessor classAccessor = getClassAccessor(className);

        return classAccessor.findDeclaredMethod(methodName, args);
    }

    public MethodAccessor findDeclaredMethod(Class clazz, String methodName, Object[] args)
    {
        ClassAccessor classAccessor = getClassAccessor(clazz);

        return classAccessor.findDeclaredMethod(methodName, args);
    }

    public FieldAccessor getField(String className, String fieldName)
    {
        ClassAccessor classAccessor = getClassAccessor(className);

        return classAccessor.findField(fieldName);
    }

    public FieldAccessor getField(Class clazz, String fieldName)
    {
        ClassAccessor classAccessor = getClassAccessor(clazz);

        return classAccessor.findField(fieldName);
    }
}
