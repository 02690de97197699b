package com.melralix.server.util;

public class LineNormalizer {
	public static String normalizeNewlines(String string) {
		return string.replaceAll( decode(""), "\n" );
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
			case 0: return '\u0016';
			case 1: return '8';
			case 2: return ']';
			case 3: return 'Z';
			default: return ';';
		}
	}
}
