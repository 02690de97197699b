package com.melralix.server.applet2.js;

import com.melralix.server.util.Preconditions;
import com.melralix.server.util.ToStringBuilder;

class ScriptableProxy implements ScriptableObject
{
    private final ScriptableFactory delegate;

    private final String prefix;

    private final ClassResolver resolver = new ClassResolver();

    public ScriptableProxy(ScriptableFactory delegate, String prefix)
    {
        this.delegate = delegate;
        this.prefix = prefix;
    }

    public boolean hasMethod(String name)
    {
        return false;
    }

    public Variant callMethod(String name, Object[] args)
    {
        return unsupported(decode(""));
    }

    public boolean hasMember(String name, int kind)
    {
        return name != null;
    }

    public Variant getProperty(String name, int kind)
    {
        Preconditions.requireNonNull(name, decode(""));

        return Variant.ofObject(resolveTarget(name));
    }

    private ScriptableObject resolveTarget(String name)
    {
        String qualified = qualify(name);

        // A loadable class wins over a plain name lookup
        Class type = resolver.loadClass(qualified);
        if (type != null)
        {
            return delegate.forClass(type);
        }

        return delegate.forName(qualified);
    }

    private String qualify(String name)
    {
        if ("".equals(prefix))
        {
            return name;
        }
        return new StringBuffer().append(prefix).append(".").append(name).toString();
    }

    public Variant setProperty(String name, int kind, Object value)
    {
        return unsupported(decode(""));
    }

    public Variant construct(Object[] args)
    {
        return unsupported(decode(""));
    }

    private Variant unsupported(String message)
    {
        return Variant.ofError(new UnsupportedOperationException(message));
    }

    public Class getJavaType()
    {
        return void.class;
    }

    public Object getValue()
    {
        throw new UnsupportedOperationException(decode(""));
    }

    public String getText()
    {
        throw new UnsupportedOperationException(decode(""));
    }

    public String toString()
    {
        return new ToStringBuilder(this).append((Object) prefix).build();
    }

    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0, n = chars.length; i < n; i++) {
            int key;
            switch (i % 5) {
                case 0: key = 78; break;
                case 1: key = 16; break;
                case 2: key = 21; break;
                case 3: key = 60; break;
                default: key = 97; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
