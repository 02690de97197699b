package com.melralix.server.util.thread;

class RunnableTask implements Task {
	
	private final Runnable runnable;

	public RunnableTask(Runnable runnable) {
		this.runnable = runnable;
	}

	public void execute() {
		runnable.run();
	}

}
