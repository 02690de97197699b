package com.melralix.server.log;

public class TraceLog {

    private static final boolean enabled = System
            .getProperty(decode("\036\026\001$|\037\032\025xi\001\022\0163")) != null;

    public static void log(String message) {
        if (enabled) {
            System.err.println(decode("(\036\b:o\022\037\004.=\007\001\f5x.S") + message);
        }
    }

    private static String decode(String s) {
		char[] chars = s.toCharArray();
		char[] key = new char[] { 115, 115, 109, 86, 29 };
		for (int i = 0, l = chars.length; i < l; i += 1) {
			chars[i] = (char) (chars[i] ^ key[i % key.length]);
		}
		return new String(chars);
	}
    
}
