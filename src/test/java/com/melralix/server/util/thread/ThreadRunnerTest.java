package com.melralix.server.util.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.fail;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ThreadRunnerTest {

	/** Tasks run in order on the runner's own thread, which its watcher accepts; a failing task does not stop it. */
	@Test
	public void runsTasksInOrderOnItsOwnThread() throws Exception {
		final ThreadRunner runner = new ThreadRunner("test-runner");
		final BlockingQueue results = new ArrayBlockingQueue(10);
		runner.execute(new Runnable() {
			public void run() {
				// The check passes here because the task runs on the runner's thread.
				runner.getWatcher().checkOwner();
				results.add(Thread.currentThread());
			}
		});
		runner.execute(new Runnable() {
			public void run() {
				// This failure must not stop the task queued after it.
				throw new IllegalStateException();
			}
		});
		runner.execute(new Runnable() {
			public void run() {
				results.add("second");
			}
		});
		// The first result is the runner's thread, which differs from the test thread.
		assertNotSame(Thread.currentThread(), results.poll(5, TimeUnit.SECONDS));
		assertEquals("second", results.poll(5, TimeUnit.SECONDS));
		try {
			// The same check from the test thread throws ThreadOwnershipException.
			runner.getWatcher().checkOwner();
			fail();
		} catch (ThreadOwnershipException e) {
		}
		// Stops the runner so its thread does not outlive the test.
		runner.requestStop();
	}

	/** Stopping ends the runner's thread, also when the running task took the interrupt. */
	@Test
	public void stopEndsTheThreadWhileATaskRuns() throws Exception {
		final ThreadRunner runner = new ThreadRunner("stop-runner");
		final BlockingQueue results = new ArrayBlockingQueue(1);
		runner.execute(new Runnable() {
			public void run() {
				// Published before sleeping, so the test knows the task is running when it calls
				// stop().
				results.add(Thread.currentThread());
				try {
					// The interrupt is swallowed here, so the runner must end on its own stop
					// state, not on the task rethrowing.
					Thread.sleep(5000);
				} catch (InterruptedException e) {
				}
			}
		});
		Thread thread = (Thread) results.poll(5, TimeUnit.SECONDS);
		runner.stop();
		// Waits at most 5 seconds for the thread to end.
		thread.join(5000);
		assertFalse(thread.isAlive());
	}

	/** An owner check binds to the first thread and refuses every other one. */
	@Test
	public void ownerCheckRefusesASecondThread() throws Exception {
		final OwnerCheck check = new OwnerCheck();
		// The first check binds the owner; repeated checks from that thread pass.
		check.check();
		check.check();
		final BlockingQueue results = new ArrayBlockingQueue(1);
		Thread other = new Thread() {
			public void run() {
				try {
					check.check();
					results.add("passed");
				} catch (ThreadOwnershipException e) {
					results.add("refused");
				}
			}
		};
		other.start();
		// Another thread is refused even after the owner has checked twice.
		assertEquals("refused", results.poll(5, TimeUnit.SECONDS));
	}
}
