package com.melralix.swing;

import com.melralix.server.util.ToStringBuilder;

public final class FindFlag
{
	public static final FindFlag IGNORE_CASE = new FindFlag(decodeString(""));

	private FindFlag(String label) {
		this.name = label;
	}

	// XOR-decodes an obfuscated string literal
	private static String decodeString(String string) {
		char[] chars = string.toCharArray();
		for (int i = 0, n = chars.length; i < n; i++)
			chars[i] ^= (i % 5 == 0) ? 32 : (i % 5 == 1) ? 93 : (i % 5 == 2) ? 125 : (i % 5 == 3) ? 12 : 100;
		return new String(chars);
	}

	public String toString() {
		ToStringBuilder stringBuilder = new ToStringBuilder(this);
		return stringBuilder.append(this.name).build();
	}

	private final String name;
}
