package com.melralix.server.util.thread;

public class ThreadOwnershipException extends RuntimeException {

	public ThreadOwnershipException(Thread thisThread, Thread thatThread) {
		super( buildMessage( thisThread, thatThread ) );
	}

	private static String buildMessage(Thread thisThread, Thread thatThread) {
		return decode("") + thisThread + " " + decode("") + thatThread;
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
			case 0: return '\u0013';
			case 1: return '&';
			case 2: return '\\';
			case 3: return '^';
			default: return 'D';
		}
	}
}
