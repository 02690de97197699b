package com.melralix.server.util;

public class EqualsBuilder {
	private boolean equal = true;

	public EqualsBuilder append(boolean expected, boolean actual) {
		return and( expected == actual );
	}

	public EqualsBuilder append(byte expected, byte actual) {
		return and( expected == actual );
	}

	public EqualsBuilder append(char expected, char actual) {
		return and( expected == actual );
	}

	public EqualsBuilder append(short expected, short actual) {
		return and( expected == actual );
	}

	public EqualsBuilder append(int expected, int actual) {
		return and( expected == actual );
	}

	public EqualsBuilder append(long expected, long actual) {
		return and( expected == actual );
	}

	public EqualsBuilder append(float expected, float actual) {
		return append( Float.floatToIntBits( expected ), Float.floatToIntBits( actual ) );
	}

	public EqualsBuilder append(double expected, double actual) {
		return append( Double.doubleToLongBits( expected ), Double.doubleToLongBits( actual ) );
	}

	public EqualsBuilder append(Object expected, Object actual) {
		assertNotArray( expected );
		assertNotArray( actual );

		if (! equal) {
			return this;
		}

		if (expected == actual) {
			return and(true);
		}

		if (expected == null || actual == null) {
			return and(false);
		}

		return and( expected.equals( actual ) );
	}

	private EqualsBuilder and(boolean equal) {
		this.equal = this.equal && equal;
		return this;
	}

	public boolean isEquals() {
		return equal;
	}

	private void assertNotArray(Object object) {
		if (object != null && object.getClass().isArray()) {
			throw new IllegalArgumentException( decode("") );
		}
	}

	private static String decode(String encodedValue) {
		char[] chars = encodedValue.toCharArray();
		for (int i = 0, len = chars.length; i < len; i++) {
			chars[i] ^= markOf(i);
		}
		return new String(chars);
	}
	private static int markOf(int ordinal) {
		switch (ordinal%5) {
			case 0: return 'P';
			case 1: return 'H';
			case 2: return 'j';
			case 3: return '<';
			default: return '\u0018';
		}
	}
}
