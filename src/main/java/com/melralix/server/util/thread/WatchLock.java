package com.melralix.server.util.thread;

import com.melralix.server.util.LockHolder;

class WatchLock extends LockHolder {
	private final ThreadWatchHelper watcher;

	WatchLock(ThreadWatchHelper watcher) {
		this.watcher = watcher;
	}
}
