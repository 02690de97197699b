package com.melralix.server.swing.font;

import com.melralix.server.MozillaBrowserCanvas;
import com.melralix.server.util.IntUtil;
import com.melralix.server.util.reflect.ReflectionException;
import com.melralix.server.util.reflect.Reflector;

import java.awt.Font;

/**
 * Class used to test font coverage.
 */
public class FontCoverage {

    private final Font font;

    private FontCoverage(Font font) {
        this.font = font;
    }

    public boolean canDisplay(final int ch) {
        if (IntUtil.fitsInChar(ch)) {
            return font.canDisplay((char) ch);
        }
        return canDisplayReflective(ch);
    }

    private final boolean canDisplayReflective(final int ch) {
        try {
            return ((Boolean) new Reflector()
                            .findMethod(
                            		reflectedClass == null
                            		? (reflectedClass = loadClass(decode("\t\036\0073\\\002\b\005|4\f\021\005")))
                            		: (reflectedClass),
                                            decode("\000\036\037\026\033\020\017\0353\013"), new Object[] { Integer.TYPE })
                            .invoke(font, new Object[] { new Integer(ch) }))
                            .booleanValue();
        } catch (ReflectionException exc) {
            // the reflective lookup is unavailable; report no coverage
        }
        return false;
    }

    public static FontCoverage create(final String name, final boolean bold,
                    final boolean italic) {
        boolean guard = GlyphPositions.guardFlag;
        final Font font = new Font(name, (bold ? Font.BOLD : 0)
                        | (italic ? Font.ITALIC : 0), 1);
        FontCoverage coverage = new FontCoverage(font);
        if (MozillaBrowserCanvas.dialogOpenCount != 0) {
            GlyphPositions.guardFlag = !guard;
        }
        return coverage;
    }

    static Class reflectedClass;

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
                key = 99;
                break;
            case 1:
                key = 127;
                break;
            case 2:
                key = 113;
                break;
            case 3:
                key = 82;
                break;
            default:
                key = 114;
                break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

}
