package com.melralix.server.util.reflect;

public class ReflectionException extends RuntimeException
{
    public static int loopGuard;

    public ReflectionException(String message, Exception exception)
    {
        super(message, exception);
    }

    public ReflectionException(Exception exception)
    {
        super(exception);
    }

    public ReflectionException()
    {
    }
}
