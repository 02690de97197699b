package com.melralix.server.draw.surface;

import com.melralix.server.util.reflect.MethodAccessor;
import com.melralix.server.util.reflect.ReflectionException;
import com.melralix.server.util.reflect.Reflector;

import java.awt.GraphicsConfiguration;
import java.awt.image.VolatileImage;

public class ReflectiveImageAllocator implements ImageAllocator {
    private static final ImageAllocator DEFAULT;
    private final MethodAccessor factoryMethod;

    public ReflectiveImageAllocator(final Reflector reflector) {
        this.factoryMethod = reflector.findMethod(ReflectiveImageAllocator.volatileImageClass == null ? (ReflectiveImageAllocator.volatileImageClass = loadClass(decodeString("6rpf3=dr)Z.rvot?`Ehs:zaro=gohs"))) : ReflectiveImageAllocator.volatileImageClass, decodeString("?acfi9Pijm=goeq9Eik|(zjbT1rab"), new Object[] { Integer.TYPE, Integer.TYPE, Integer.TYPE });
    }

    public VolatileImage createVolatileImage(final GraphicsConfiguration graphicsConfiguration, final int width, final int height, final int transparency) {
        return (VolatileImage)this.factoryMethod.invoke(graphicsConfiguration, this.toArguments(width, height, transparency));
    }

    private Object[] toArguments(final int width, final int height, final int transparency) {
        return new Object[] { this.boxInt(width), this.boxInt(height), this.boxInt(transparency) };
    }

    private Integer boxInt(final int value) {
        return new Integer(value);
    }

    public static ImageAllocator getDefault() {
        return ReflectiveImageAllocator.DEFAULT;
    }

    // Falls back to the plain allocator when the reflective lookup is unavailable.
    private static ImageAllocator createDefault() {
        try {
            return new ReflectiveImageAllocator(new Reflector());
        }
        catch (ReflectionException ex) {
            return new DefaultImageAllocator();
        }
    }

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw rethrow(new NoClassDefFoundError().initCause(e));
        }
    }

    /*
     * Reverses the XOR encoding applied to this class's string literals.
     */
    private static String decodeString(String s) {
        char[] chars = s.toCharArray();
        int length = chars.length;
        for (int index = 0; index < length; ++index) {
            int index2 = index;
            char c = chars[index2];
            int key = 29;
            switch (index % 5) {
            case 0: {
                key = 92;
                break;
            }
            default: {
                key = 29;
                break;
            }
            case 1: {
                key = 19;
                break;
            }
            case 2: {
                key = 6;
                break;
            }
            case 3: {
                key = 7;
                break;
            }
            case 4: {
                key = 29;
            }
            }
            chars[index2] = (char) (c ^ key);
        }
        return new String(chars);
    }

    // Throws a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        throw (T) t;
    }

    static Class volatileImageClass;

    static {
        DEFAULT = createDefault();
    }
}
