package com.melralix.server.print;

import com.melralix.server.util.thread.PrintJobRunner;

class PrintExecutor {
	private final PrintJobRunner jobRunner;
	private final GatedTask gatedTask;

	public PrintExecutor(PrintJobRunner jobRunner, GatedTask gatedTask) {
		this.jobRunner = jobRunner;
		this.gatedTask = gatedTask;
	}

	public void execute() {
		this.jobRunner.start(gatedTask, decryptString(""));
	}
	private static String decryptString(String s) {
	char[] charArray = s.toCharArray();
	for(int i = 0, l = charArray.length; i < l; ++i) {
	charArray[i]^=new int[] { 67, 42, 122, 21, 124 }[i%5];
	}
	return new String(charArray);
	}
}
