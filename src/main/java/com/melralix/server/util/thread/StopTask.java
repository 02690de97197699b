package com.melralix.server.util.thread;

class StopTask implements Runnable {
	private final ThreadRunner runner;

	StopTask(ThreadRunner runner) {
		this.runner = runner;
	}

	public void run() {
		runner.stop();
	}
}
