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

    public ConstructorAccessor newInstance(String className, Object[] args)
    {
        ClassAccessor classAccessor = getClassAccessor(className);

        return classAccessor.findConstructor(args);
    }

    public ConstructorAccessor newInstance(Class clazz, Object[] args)
    {
        ClassAccessor classAccessor = getClassAccessor(clazz);

        return classAccessor.findConstructor(args);
    }

    public MethodAccessor invokeMethod(String className, String methodName, Object[] args)
    {
        ClassAccessor classAccessor = getClassAccessor(className);

        return classAccessor.findMethod(methodName, args);
    }

    public MethodAccessor invokeMethod(Class clazz, String methodName, Object[] args)
    {
        ClassAccessor classAccessor = getClassAccessor(clazz);

        return classAccessor.findMethod(methodName, args);
    }

    public MethodAccessor invokeDeclaredMethod(String className, String methodName, Object[] args)
    {
        ClassAccessor classAccessor = getClassAccessor(className);

        return classAccessor.findDeclaredMethod(methodName, args);
    }

    public MethodAccessor invokeDeclaredMethod(Class clazz, String methodName, Object[] args)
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
