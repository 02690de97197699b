package com.melralix.server.util;

public class Version {
	
	private static final Version CURRENT = parse( System.getProperty( decode("\bP\0052\f\024T\001 K\r_"), "" ) );

	private final String text;
	private final int major;
	private final int minor;

	private Version(String text, int major, int minor) {
		this.text = text;
		this.major = major;
		this.minor = minor;
	}

	public boolean isLegacy() {
		return isBefore(1, 6);
	}

	private boolean isBefore(int major, int minor) {
		if (this.major < major) {
			return true;
		} else if (this.major == major && this.minor < minor) {
			return true;
		} else {
			return false;
		}
	}

	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this);
		return builder
			.append((Object) text)
			.append(major, decode(""))
			.append(minor, decode(""))
			.build();
	}

	static Version parse(String version) {
		Preconditions.requireNonNull( version, decode("") );
		String[] split = version.split( decode(">\037") );
		int major = parsePart( split, 0 );
		int minor = parsePart( split, 1 );
		return new Version( version, major, minor );
	}

	private static int parsePart(String[] split, int index) {
		if (index >= split.length) {
			return 0;
		} else {
			try {
				return Integer.parseInt( split[index] );
			} catch (NumberFormatException e) {
				return 0;
			}
		}
	}

	public static Version current() {
		return CURRENT;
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
			case 0: return 'b';
			case 1: return '1';
			case 2: return 's';
			case 3: return 'S';
			default: return '\"';
		}
	}
}
