package com.melralix.server.util;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class SetBuilder {
	private final HashSet set;
	private boolean locked = false;

	public SetBuilder() {
		this.set = new HashSet();
	}

	public SetBuilder add(Object value) {
		assertNotBuilt();
		set.add( value );
		return this;
	}

	public Set build() {
		locked = true;
		return Collections.unmodifiableSet( set );
	}

	private void assertNotBuilt() {
		if (locked) {
			throw new IllegalStateException( decode("") );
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
			case 0: return '5';
			case 1: return 'i';
			case 2: return 'g';
			case 3: return '\u0013';
			default: return '!';
		}
	}
}
