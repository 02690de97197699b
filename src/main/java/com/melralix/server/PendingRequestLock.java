package com.melralix.server;

import com.melralix.server.util.LockHolder;

/**
 * Lock object for the {@link PendingRequest} object.
 */
class PendingRequestLock extends LockHolder {

    private final PendingRequest owner;

    /**
     * Initialise the lock for the supplied object.
     */
    PendingRequestLock(PendingRequest owner) {
        this.owner = owner;
    }
}
