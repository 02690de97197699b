package com.melralix.server.util.thread;

import com.melralix.server.util.LockHolder;

class TaskQueueLock extends LockHolder {
	private final TaskQueue queue;

	TaskQueueLock(TaskQueue queue) {
		this.queue = queue;
	}
}
