package com.melralix.server.util.thread;

import com.melralix.server.util.LockHolder;

class OwnerCheckLock extends LockHolder {
	private final OwnerCheck owner;

	OwnerCheckLock(OwnerCheck owner) {
		this.owner = owner;
	}
}
