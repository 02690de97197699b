package com.melralix.server.applet2.js.reflection;

import com.melralix.server.applet2.js.ScriptableObject;
import com.melralix.server.applet2.js.foreign.ForeignObject;
import com.melralix.server.util.SetBuilder;

import java.util.Set;

class ParamTypesMatcher
{
    private final Class[] argTypes;

    private final ConversionScorer scorer;

    private static Set allowedArgTypes = new SetBuilder()
        .add(stringClass = (ParamTypesMatcher.stringClass == null ? loadClass(decode("wOa\000qqOy\006qNZe\b1z")) : ParamTypesMatcher.stringClass))
        .add(objectClass = (ParamTypesMatcher.objectClass == null ? loadClass(decode("wOa\000qqOy\006qRL}\004<i")) : ParamTypesMatcher.objectClass))
        .add(booleanClass = (ParamTypesMatcher.booleanClass == null ? loadClass(decode("wOa\000qqOy\006q_Ax\r:|@")) : ParamTypesMatcher.booleanClass))
        .add(doubleClass = (ParamTypesMatcher.doubleClass == null ? loadClass(decode("wOa\000qqOy\006qYAb\0033x")) : ParamTypesMatcher.doubleClass))
        .build();

    static Class doubleClass;

    static Class booleanClass;

    static Class objectClass;

    static Class stringClass;

    static Class foreignObjectClass;

    public ParamTypesMatcher(Object[] args)
    {
        this.argTypes = typesOf(args);
        this.scorer = new ConversionScorer();
    }

    public MatchScore match(Class[] methodParamTypes)
    {
        if (methodParamTypes.length != argTypes.length)
        {
            return MatchScore.unmatchableScore();
        }

        MatchScore[] scores = new MatchScore[argTypes.length];
        for (int i = 0; i < scores.length; i++)
        {
            scores[i] = scorer.scoreConversion(methodParamTypes[i], argTypes[i]);
            if (Reflector.halted) break;
        }

        return MatchScore.sum(scores);
    }

    private static Class[] typesOf(Object[] args)
    {
        Class[] types = new Class[args.length];
        for (int i = 0; i < args.length; i++)
        {
            types[i] = typeOf(args[i]);
            if (Reflector.halted) break;
        }
        return types;
    }

    private static Class typeOf(Object value)
    {
        if (value == null)
        {
            return null;
        }

        if (value instanceof ForeignObject)
        {
            return foreignObjectClass == null ? (foreignObjectClass = loadClass(decode("sKc\022<|^rO5|Xv\022<oGg\025qW}X\0035xMc"))) : foreignObjectClass;
        }

        if (value instanceof ScriptableObject)
        {
            return ((ScriptableObject) value).getJavaType();
        }

        if (allowedArgTypes.contains(value.getClass()))
        {
            return value.getClass();
        }

        throw new IllegalArgumentException(new StringBuffer().append(decode("")).append(value.getClass()).toString());
    }

    static Class loadClass(String name) {
        try { return Class.forName(name); }
        catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0, n = chars.length; i < n; i++) {
            int key;
            switch (i % 5) {
                case 0: key = 29; break;
                case 1: key = 46; break;
                case 2: key = 23; break;
                case 3: key = 97; break;
                default: key = 95; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

}
