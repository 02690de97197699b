package com.melralix.server.print;

import com.melralix.server.util.thread.PrintJobRunner;

class PrintExecutor {
	private final PrintJobRunner printer;
	private final GatedTask runner;

	public PrintExecutor(PrintJobRunner printState, GatedTask gatedTask) {
		this.printer = printState;
		this.runner = gatedTask;
	}

	public void execute() {
		this.printer.start(runner, decryptString(""));
	}
	private static String decryptString(String s) {
	char[] charArray = s.toCharArray();
	for(int i = 0, l = charArray.length; i < l; ++i) {
	charArray[i]^=new int[] { 67, 42, 122, 21, 124 }[i%5];
	}
	return new String(charArray);
	}
}
