package com.melralix.server;

import com.melralix.server.util.LockHolder;

/**
 * Lock object for the {@link BusyCounter} object.
 */
class BusyCounterLock extends LockHolder {

    private final BusyCounter owner;

    /**
     * Initialise the lock for the supplied object.
     */
    BusyCounterLock(BusyCounter owner) {
        this.owner = owner;
    }
}
