package com.melralix.server.util.thread;

import com.melralix.server.MozillaBrowserCanvas;
import com.melralix.server.util.LockHolder;

import java.lang.ref.WeakReference;

public class ThreadWatchHelper {

	final LockHolder lock = new WatchLock(this);
	private WeakReference owner;

	public ThreadWatchHelper bind(Thread thread) {
		synchronized (lock) {
			if (owner == null) {
				owner = new WeakReference( thread );
				if (! ThreadRunner.ownerCheckInverted) {
					return this;
				}
			}

			String message = new StringBuffer()
				.append( decode("") )
				.append( thread )
				.append( decode("") )
				.append( decode("") )
				.append( owner )
				.append( decode("") )
				.toString();
			
			throw new IllegalStateException( message );
		}
	}

	public void checkOwner() {
		final boolean oldValue = ThreadRunner.ownerCheckInverted;
		
		synchronized (lock) {
			if (this.owner == null) {
				throw new IllegalStateException( decode("") );
			}

			final Thread thisThread = Thread.currentThread();
			final Thread thatThread = (Thread)owner.get();
			
			if (thisThread != thatThread) {
				throw new ThreadOwnershipException( thisThread, thatThread );
			}
		}
		
		if (oldValue) {
			MozillaBrowserCanvas.dialogOpenCount++;
		}
		
	}

	private static String decode(String encodedValue) {
		char[] chars = encodedValue.toCharArray();
		for (int i = 0, len = chars.length; i < len; i++) {
			chars[i] ^= markOf(i);
		}
		return new String(chars);
	}
	private static int markOf(int ordinal) {
		switch (ordinal%5) {
			case 0: return '+';
			case 1: return 'i';
			case 2: return 'P';
			case 3: return '>';
			default: return 'R';
		}
	}

}
