package com.melralix.server.util.reflect;

import com.melralix.server.MozillaBrowserCanvas;
import com.melralix.server.util.ToStringBuilder;

import java.lang.reflect.Field;

public class FieldAccessor
{
    private final Field field;

    FieldAccessor(Field field)
    {
        this.field = field;
    }

    public Object get(Object target)
    {
        try
        {
            return this.field.get(target);
        } catch (IllegalArgumentException e)
        {
            throw new ReflectionException(e);
        } catch (IllegalAccessException e)
        {
            throw new ReflectionException(e);
        }
    }

    public void set(Object target, Object value)
    {
        int guard = ReflectionException.loopGuard;
        try
        {
            this.field.set(target, value);
        } catch (IllegalArgumentException e)
        {
            throw new ReflectionException(e);
        } catch (IllegalAccessException e)
        {
            throw new ReflectionException(e);
        }

        // Propagates the shared guard flag
        if (MozillaBrowserCanvas.loopGuard != 0)
        {
            guard++;
            ReflectionException.loopGuard = guard;
        }
    }

    public void setAccessible(boolean accessible)
    {
        this.field.setAccessible(accessible);
    }

    public ClassAccessor getType()
    {
        return new ClassAccessor(this.field.getType());
    }

    Field getField()
    {
        return this.field;
    }

    public String toString()
    {
        ToStringBuilder stringBuilder = new ToStringBuilder(this);
        return stringBuilder.append(this.field).build();
    }
}
