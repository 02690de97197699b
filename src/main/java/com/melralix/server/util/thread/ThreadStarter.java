package com.melralix.server.util.thread;

import com.melralix.server.util.LockHolder;

public class ThreadStarter {

	private final Thread thread;
	private final LockHolder lock = new StarterLock(this);
	private boolean started = false;

	public ThreadStarter(Thread thread) {
		this.thread = thread;
	}

	/**
	 * Safe to call repeatedly: the thread starts at most once. A failed start is never retried,
	 * because started becomes true even then.
	 */
	public void start() {
		synchronized (lock) {
			try {
				if (!started) {
					thread.start();
				}
			} finally {
				started = true;
			}
		}
	}

}
