package com.melralix.server.util.thread;

import com.melralix.server.util.ExceptionSwallower;

class LoopTask implements Runnable {
	private final ThreadRunner owner;

	private LoopTask(ThreadRunner owner) {
		this.owner = owner;
	}

	private boolean shouldContinue() {
		if (ThreadRunner.getStopFlag( owner ).isRunning()) {
			return ! Thread.currentThread().isInterrupted();
		} else {
			return false;
		}
	}

	public void run() {
		while (shouldContinue()) {
			try {
				
				RunnableTask task = (RunnableTask)ThreadRunner.getTaskQueue( owner ).take();
				task.execute();
				
			} catch (final InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
				
			} catch (final RuntimeException e) {
				ExceptionSwallower.swallow( e );
				if (ThreadRunner.ownerCheckInverted) {
					return;
				}
			}
		}
	}

	LoopTask(ThreadRunner owner, StopTask stopTask) {
		this(owner);
	}
}
