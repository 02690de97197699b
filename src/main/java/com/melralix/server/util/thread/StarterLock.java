package com.melralix.server.util.thread;

import com.melralix.server.util.LockHolder;

class StarterLock extends LockHolder {
	private final ThreadPumpHelper starter;

	StarterLock(ThreadPumpHelper starter) {
		this.starter = starter;
	}
}
