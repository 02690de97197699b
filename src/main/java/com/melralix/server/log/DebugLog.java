package com.melralix.server.log;

public class DebugLog {

    private static final boolean enabled = System
            .getProperty(decode("L%S{\\M)G'YD\"Jn")) != null;

    public static boolean verbose;
    
    public static void log(String message) {
        if (enabled) {
            System.err.println(decode("z-ZeO@,Vq\035E%]|Z|`") + message);
        }
    }

    private static String decode(String s) {
		char[] chars = s.toCharArray();
		char[] key = new char[] { 33, 64, 63, 9, 61 };
		for (int i = 0, l = chars.length; i < l; i += 1) {
			chars[i] = (char) (chars[i] ^ key[i % key.length]);
		}
		return new String(chars);
	}
}
