package com.melralix.server.applet2.js.reflection;

import com.melralix.server.util.SetBuilder;

import java.util.Set;

class ConversionScorer
{
    private final ClassDistance distances = new ClassDistance();

    private static final Set assignableTypes = new SetBuilder()
        .add(byte.class)
        .add(short.class)
        .add(int.class)
        .add(long.class)
        .add(float.class)
        .add(double.class)
        .add(boolean.class)
        .add(char.class)
        .add(byteClass = (ConversionScorer.byteClass == null ? loadClass(decode("$p IS\"p8OS\fh\"M")) : ConversionScorer.byteClass))
        .add(shortClass = (ConversionScorer.shortClass == null ? loadClass(decode("$p IS\"p8OS\035y9Z\t")) : ConversionScorer.shortClass))
        .add(integerClass = (ConversionScorer.integerClass == null ? loadClass(decode("$p IS\"p8OS\007\177\"M\032+c")) : ConversionScorer.integerClass))
        .add(longClass = (ConversionScorer.longClass == null ? loadClass(decode("$p IS\"p8OS\002~8O")) : ConversionScorer.longClass))
        .add(floatClass = (ConversionScorer.floatClass == null ? loadClass(decode("$p IS\"p8OS\b}9I\t")) : ConversionScorer.floatClass))
        .add(doubleClass = (ConversionScorer.doubleClass == null ? loadClass(decode("$p IS\"p8OS\n~#J\021+")) : ConversionScorer.doubleClass))
        .add(booleanClass = (ConversionScorer.booleanClass == null ? loadClass(decode("$p IS\"p8OS\f~9D\030/\177")) : ConversionScorer.booleanClass))
        .add(characterClass = (ConversionScorer.characterClass == null ? loadClass(decode("$p IS\"p8OS\ry7Z\034-e3Z")) : ConversionScorer.characterClass))
        .build()
        ;

    static Class integerClass;

    static Class doubleClass;

    static Class booleanClass;

    static Class objectClass;

    static Class stringClass;

    static Class characterClass;

    static Class floatClass;

    static Class longClass;

    static Class shortClass;

    static Class byteClass;

    public MatchScore scoreConversion(Class paramType, Class argType)
    {
        if (argType == (integerClass == null ? (integerClass = loadClass(decode("$p IS\"p8OS\007\177\"M\032+c"))) : integerClass) && paramType == int.class)
        {
            return MatchScore.zero();
        }

        if (argType == (doubleClass == null ? (doubleClass = loadClass(decode("$p IS\"p8OS\n~#J\021+"))) : doubleClass) && paramType == double.class)
        {
            return MatchScore.zero();
        }

        if (argType == (booleanClass == null ? (booleanClass = loadClass(decode("$p IS\"p8OS\f~9D\030/\177"))) : booleanClass) && paramType == boolean.class)
        {
            return MatchScore.zero();
        }

        if (argType == null)
        {
            if (paramType.isPrimitive())
            {
                return MatchScore.unmatchableScore();
            }
            return MatchScore.zero();
        }

        if (argType == paramType)
        {
            return MatchScore.zero();
        }

        if (isSupportedType(argType) && isSupportedType(paramType))
        {
            return MatchScore.one();
        }

        if (argType == (objectClass == null ? (objectClass = loadClass(decode("$p IS\"p8OS\001s<M\036:"))) : objectClass) && isSupportedType(paramType))
        {
            return MatchScore.one();
        }

        if (paramType.isAssignableFrom(argType))
        {
            return MatchScore.of(distances.distance(argType, paramType));
        }

        if (argType != (stringClass == null ? (stringClass = loadClass(decode("$p IS\"p8OS\035e$A\023)"))) : stringClass) && paramType == (objectClass == null ? (objectClass = loadClass(decode("$p IS\"p8OS\001s<M\036:"))) : objectClass))
        {
            return MatchScore.widening();
        }

        if (argType == (stringClass == null ? (stringClass = loadClass(decode("$p IS\"p8OS\035e$A\023)"))) : stringClass) && (paramType == (objectClass == null ? (objectClass = loadClass(decode("$p IS\"p8OS\001s<M\036:"))) : objectClass) || paramType.isArray()))
        {
            return MatchScore.boxing();
        }

        return MatchScore.unmatchableScore();
    }

    private boolean isSupportedType(Class type)
    {
        return assignableTypes.contains(type);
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
                case 0: key = 78; break;
                case 1: key = 17; break;
                case 2: key = 86; break;
                case 3: key = 40; break;
                default: key = 125; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

}
