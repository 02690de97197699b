package com.melralix.server.draw.gradient;

import com.melralix.server.util.EqualsBuilder;
import com.melralix.server.util.HashCodeBuilder;
import com.melralix.server.util.ToStringBuilder;

/**
 * Controls how the gradient is rendered outside its defined area. Use one of
 * the static fields to choose.
 * 
 * 
 * @see LinearGradientRequest
 */
public final class GradientSpread {

	public static final GradientSpread NONE = new GradientSpread(0);

	public static final GradientSpread REFLECT = new GradientSpread(1);

	public static final GradientSpread REPEAT = new GradientSpread(2);

	public static final GradientSpread PAD = new GradientSpread(3);

	public static final GradientSpread LARGE_LIMIT = new GradientSpread(1000);

	private final int value;
	static Class comparedClass;

	private GradientSpread(final int value) {
		this.value = value;
	}

	@Override
	public boolean equals(final Object o) {
		if (o == null) {
			return false;
		}
		return o.getClass() != (comparedClass == null ? (comparedClass = loadClass(decode("t\023l\r/r\020sB.~\004/P'e\ndQls\016`Tlp\016`G+r\022u\r\005e\035eJ'y\bRS0r\035e"))) : comparedClass) //$NON-NLS-1$
				? false : sameValue((GradientSpread) o);
	}

	private boolean sameValue(final GradientSpread other) {
		return new EqualsBuilder().append(value, other.value).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(value).toHashCode();
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this).append(value).build();
	}

	/**
	 * Returns a new spread instance for the specified value. Most code should
	 * use the static fields declared on the class.
	 */
	public static GradientSpread of(final int value) {
		return new GradientSpread(value);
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
				key = 23;
				break;
			case 1:
				key = 124;
				break;
			case 2:
				key = 1;
				break;
			case 3:
				key = 35;
				break;
			default:
				key = 66;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
	
}
