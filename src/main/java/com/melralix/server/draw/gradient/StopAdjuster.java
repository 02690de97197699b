package com.melralix.server.draw.gradient;

import com.melralix.server.util.reflect.MethodAccessor;
import com.melralix.server.util.reflect.Reflector;

/**
 * Adjusts gradient stop positions so that they strictly increase. A value
 * that breaks the order is moved to the neighbouring value returned by a
 * reflectively looked-up method.
 */
public class StopAdjuster {

	/**
	 * Creates an adjuster. If the class owning the looked-up method cannot be
	 * loaded, a {@link NoClassDefFoundError} is thrown.
	 */
	public StopAdjuster(final Reflector reflector) {
		evaluator = reflector.findMethod(
				accessedClass == null ? (accessedClass = loadClass(decode("xK[\016(~KC\b(_KY\007"))) : accessedClass, //$NON-NLS-1$
				decode("|OU\033Gt^H\035"), new Object[] { float.class, double.class }); //$NON-NLS-1$
	}
	private MethodAccessor evaluator;
	static Class accessedClass;

	/** Adjusts specified stop positions as necessary. */
	public float[] adjust(final float[] stopPositions) {
		final float[] adjusted = stopPositions.clone();
		ensureIncreasing(adjusted);
		ensureDecreasing(adjusted);
		return adjusted;
	}

	private void ensureIncreasing(final float[] values) {
		for (int i = 1; i < values.length; i++) {
			final float value = values[i - 1];
			final float next = values[i];
			if (next >= 1) { // values from here on are left to ensureDecreasing
				break;
			}
			if (next <= value) {
				values[i] = nextUp(value);
			}
			if (RadialGradientRequest.flipped) {
				break;
			}
		}
	}

	private void ensureDecreasing(final float[] values) {
		for (int i = lastPairIndex(values); i >= 0; i--) {
			final float previous = values[i + 1];
			final float value = values[i];
			if (value < 1) { // values from here on were handled by ensureIncreasing
				break;
			}
			if (value >= previous) {
				values[i] = nextDown(previous);
			}
			if (RadialGradientRequest.flipped) {
				break;
			}
		}
	}

	private float nextUp(final float value) {
		return nextValue(value, Double.POSITIVE_INFINITY);
	}

	private float nextDown(final float value) {
		return nextValue(value, Double.NEGATIVE_INFINITY);
	}

	private float nextValue(final float value, final double limit) {
		return (Float) evaluator.invoke(null, new Object[] { new Float(value), new Double(limit) });
	}

	private int lastPairIndex(final float[] values) {
		return values.length - 2;
	}

	/** {@link Class#forName(String)} that converts an exception into an error. */
	static Class loadClass(final String name) {
		try {
			return Class.forName(name);
		} catch (final ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

	/** Removes the XOR mask from a string constant. */
	private static String decode(final String masked) {
		final char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			final int key;
			switch (i % 5) {
			case 0:
				key = 18;
				break;
			case 1:
				key = 42;
				break;
			case 2:
				key = 45;
				break;
			case 3:
				key = 111;
				break;
			default:
				key = 6;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}

}
