package com.melralix.server.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MapBuilder {
	
	private final HashMap map;
	private boolean locked = false;

	public MapBuilder() {
		this.map = new HashMap();
	}

	public MapBuilder put(Object key, Object value) {
		assertNotBuilt();
		map.put( key, value );
		return this;
	}

	public Map build() {
		locked = true;
		return Collections.unmodifiableMap( map );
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
			case 0: return '%';
			case 1: return '\u0016';
			case 2: return '\n';
			case 3: return ' ';
			default: return '\n';
		}
	}
}
