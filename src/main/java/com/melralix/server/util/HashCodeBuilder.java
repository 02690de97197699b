package com.melralix.server.util;

public class HashCodeBuilder {
	private static final int INITIAL_VALUE = 17;
	private static final int MULTIPLIER = 31;
	private int total = INITIAL_VALUE;

	public HashCodeBuilder append(boolean value) {
		return append( value ? 1 : 0 );
	}

	public HashCodeBuilder append(byte value) {
		return append( (int)value );
	}

	public HashCodeBuilder append(char value) {
		return append( (int)value );
	}

	public HashCodeBuilder append(short value) {
		return append( (int)value );
	}

	public HashCodeBuilder append(int value) {
		total = MULTIPLIER * total + value;
		return this;
	}

	public HashCodeBuilder append(long value) {
		return append( (int)(value ^ (value >>> 32)) );
	}

	public HashCodeBuilder append(float value) {
		return append( Float.floatToIntBits( value ) );
	}

	public HashCodeBuilder append(double value) {
		return append( Double.doubleToLongBits( value ) );
	}

	public HashCodeBuilder append(Object object) {
		assertNotArray( object );
		return object == null ? append( 0 ) : append( object.hashCode() );
	}

	public int toHashCode() {
		return total;
	}

	public int hashCode() {
		return super.hashCode();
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
			case 0: return '(';
			case 1: return 'm';
			case 2: return '\"';
			case 3: return 'x';
			default: return '\u001b';
		}
	}
}
