package com.melralix.server.util.thread;

class RunFlag {
	private volatile boolean stopped = false;

	public boolean isRunning() {
		return ! stopped;
	}

	public void markStopped() {
		stopped = true;
	}
}
