package com.melralix.server.util.thread;

import com.melralix.server.MozillaBrowserCanvas;
import com.melralix.server.util.LockHolder;

import java.lang.ref.WeakReference;

public class OwnerCheck {
	final LockHolder lock = new OwnerCheckLock( this );
	private WeakReference owner = null;

	public void check() {
		final boolean oldValue = ThreadRunner.ownerCheckInverted;

		synchronized (lock) {
			final Thread currentThread = Thread.currentThread();
			
			if (owner == null) {
				owner = new WeakReference( currentThread );
			}
			
			final Thread ownerThread = (Thread)owner.get();
			if (currentThread != ownerThread) {
				throw new ThreadOwnershipException( currentThread, ownerThread );
			}
		}
		
		if (MozillaBrowserCanvas.dialogOpenCount != 0) {
			ThreadRunner.ownerCheckInverted = ! oldValue;
		}
	}

}
