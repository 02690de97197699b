package com.melralix.server.util.thread;

public interface PrintJobRunner {
	void start(Runnable task, String name);
}
