package com.melralix.server.util.thread;

public class ThreadCreator {
	
	public Thread createThread(Runnable task, String name) {
		Thread thread = new Thread( task, name );
		thread.setDaemon( true );
		return thread;
	}

}
