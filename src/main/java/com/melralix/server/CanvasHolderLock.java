package com.melralix.server;

import com.melralix.server.util.LockHolder;

/**
 * Lock object for the {@link CanvasHolder} object.
 */
class CanvasHolderLock extends LockHolder {

    private final CanvasHolder owner;

    /**
     * Initialise the lock for the supplied object.
     */
    CanvasHolderLock(CanvasHolder owner) {
        this.owner = owner;
    }
}
