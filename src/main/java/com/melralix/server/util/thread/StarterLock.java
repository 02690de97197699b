package com.melralix.server.util.thread;

import com.melralix.server.util.LockHolder;

class StarterLock extends LockHolder {
	private final ThreadStarter starter;

	StarterLock(ThreadStarter starter) {
		this.starter = starter;
	}
}
