package com.melralix.server.util.reflect;

import com.melralix.server.util.ToStringBuilder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MethodAccessor
{
    private final Method method;

    MethodAccessor(Method method)
    {
        this.method = method;
    }

    public Object invoke(Object target, Object[] args)
    {
        try
        {
            return this.method.invoke(target, args);
        } catch (IllegalArgumentException e)
        {
            throw new ReflectionException(e);
        } catch (IllegalAccessException e)
        {
            throw new ReflectionException(e);
        } catch (InvocationTargetException e)
        {
            throw new ReflectionException(e);
        }
    }

    public MethodAccessor setAccessible(boolean accessible)
    {
        this.method.setAccessible(accessible);
        return this;
    }

    Method getMethod()
    {
        return this.method;
    }

    public String toString()
    {
        ToStringBuilder stringBuilder = new ToStringBuilder(this);

        return stringBuilder.append(this.method).build();
    }
}
