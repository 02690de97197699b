package com.melralix.server.swing.font;

import com.melralix.server.util.ExceptionSwallower;
import com.melralix.server.util.reflect.ConstructorAccessor;
import com.melralix.server.util.reflect.ReflectionException;
import com.melralix.server.util.reflect.Reflector;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;

public class GlyphLayout {

    private static final GlyphLayout instance = new GlyphLayout(
                    new Reflector());

    private static final Integer defaultFlags = Integer
                    .valueOf("0");

    private final ConstructorAccessor layoutMethod;

    private GlyphLayout(final Reflector reflector) {
        layoutMethod = createLayoutMethod(reflector);
    }

    public GlyphVector createGlyphVector(final Font font,
                    final FontRenderContext renderContext, final int[] codes) {
        final GlyphVector layout = layoutGlyphs(font, renderContext, codes);
        return layout != null ? layout : font.createGlyphVector(renderContext,
                        codes);
    }

    private GlyphVector layoutGlyphs(final Font font,
                    final FontRenderContext renderContext, final int[] codes) {
        if (layoutMethod != null) {
            try {
                return (GlyphVector) layoutMethod.newInstance(new Object[] {
                                font, renderContext, codes, null, null,
                                defaultFlags });
            } catch (final ReflectionException ex) {
                ExceptionSwallower.swallow(ex);
            }
        }
        return null;
    }

    private static ConstructorAccessor createLayoutMethod(
                    final Reflector reflector) {
        final Class[] cls = new Class[] {
        		fontClass == null
        		? (fontClass = loadClass(decode("/\n$tL$\034&;$*\005&"))) : (fontClass), 
        		renderContextClass == null
        		? (renderContextClass = loadClass(decode("/\n$tL$\034&;\004*\005&;$*\005&G\007+\0177g!*\005&p\0321"))) : (renderContextClass),
        		intArrayClass == null
        		? (intArrayClass = loadClass(decode("\036\""))) : (intArrayClass),
        		objectArrayClass == null
        		? (objectArrayClass = loadClass(decode("\036-"))) : (objectArrayClass),
        		intArrayClass == null
        		? (intArrayClass = loadClass(decode("\036\""))) : (intArrayClass),
        		Integer.TYPE };

        try {
            return reflector.findConstructor(decode("6\036<;\004*\005&;11\n<q\0037\017\025y\0335\003\004p\0011\004 "), cls);
        } catch (final ReflectionException ex) {
            ExceptionSwallower.swallow(ex);
        }

        return null;
    }

    public static GlyphLayout getInstance() {
        return instance;
    }

    static Class fontClass;

    static Class renderContextClass;

    static Class intArrayClass;

    static Class objectArrayClass;

    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

    /**
     * Decodes an encoded string constant.
     */
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
            case 0:
                key = 69;
                break;
            case 1:
                key = 107;
                break;
            case 2:
                key = 82;
                break;
            case 3:
                key = 21;
                break;
            default:
                key = 98;
                break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

}
