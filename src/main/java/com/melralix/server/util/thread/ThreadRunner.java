package com.melralix.server.util.thread;

public class ThreadRunner {

	private final TaskQueue taskQueue;
	private final Thread thread;
	private final ThreadWatchHelper watcher;
	private final ThreadStarter starter;
	private final RunFlag stopFlag = new RunFlag();

	public ThreadRunner(String name) {
		this(new ThreadCreator(), name);
	}

	private ThreadRunner(ThreadCreator threadCreator, String name) {
		this.taskQueue = new TaskQueue();
		this.thread = threadCreator.createThread( new LoopTask( this, null ), name );
		this.watcher = new ThreadWatchHelper().bind( thread );
		this.starter = new ThreadStarter( thread );
	}

	public void execute(Runnable runnable) {
		starter.start();
		taskQueue.offer( new RunnableTask( runnable ) );
	}

	public void stop() {
		stopFlag.markStopped();
		thread.interrupt();
	}

	public void requestStop() {
		execute( new StopTask( this ) );
	}

	public ThreadWatchHelper getWatcher() {
		return watcher;
	}

	public static boolean ownerCheckInverted;

	static RunFlag getStopFlag(ThreadRunner owner) {
		return owner.stopFlag;
	}

	static TaskQueue getTaskQueue(ThreadRunner owner) {
		return owner.taskQueue;
	}

}
