package com.melralix.server.util.reflect;

import com.melralix.server.util.ToStringBuilder;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ConstructorAccessor
{
    private final Constructor constructor;

    ConstructorAccessor(Constructor constructor)
    {
        this.constructor = constructor;
    }

    public Object newInstance(Object[] args)
    {
        Object instance;
        try
        {
            instance = this.constructor.newInstance(args);
        } catch (IllegalArgumentException e)
        {
            throw new ReflectionException(e);
        } catch (InstantiationException e)
        {
            throw new ReflectionException(e);
        } catch (IllegalAccessException e)
        {
            throw new ReflectionException(e);
        } catch (InvocationTargetException e)
        {

            throw new ReflectionException(e);
        }

        return instance;
    }

    Constructor getConstructor()
    {
        return this.constructor;
    }

    public String toString()
    {
        ToStringBuilder stringBuilder = new ToStringBuilder(this);
        return stringBuilder.append(this.constructor).build();
    }
}
