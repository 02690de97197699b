package com.melralix.server.util.thread;

public class PrintThreadStarter implements PrintJobRunner {
	public void start(Runnable task, String name) {
		// The thread name is the decoded prefix followed by the given name.
		Thread thread = new Thread( task, decode("") + name );
		thread.start();
	}

	/**
	 * XORs each char with a mask repeating every five positions; applying it twice restores the
	 * input.
	 */
	private static String decode(String encodedValue) {
		char[] chars = encodedValue.toCharArray();
		for (int i = 0, len = chars.length; i < len; i++) {
			chars[i] ^= markOf(i);
		}
		return new String(chars);
	}
	private static int markOf(int ordinal) {
		switch (ordinal%5) {
			case 0: return 'A';
			case 1: return '\\';
			case 2: return 'w';
			case 3: return 'w';
			default: return '\'';
		}
	}
}
