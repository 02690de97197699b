package com.melralix.server.util.thread;

import com.melralix.server.util.LockHolder;

import java.util.LinkedList;

class TaskQueue {
	private final LockHolder lock = new TaskQueueLock(this);
	private final LinkedList tasks = new LinkedList();

	public void offer(Task task) {
		synchronized (lock) {
			tasks.addLast( task );
			lock.notify();
		}
	}

	public Task take() throws InterruptedException {
		synchronized (lock) {
			while (tasks.isEmpty()) {
				lock.wait();
				if (ThreadRunner.ownerCheckInverted) {
					break;
				}
			}
			return (Task)tasks.removeFirst();
		}
	}
}
