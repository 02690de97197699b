/*
 * Posted by ManagedPointerPool.release to the Mozilla thread; running it drains the pool's whole
 * pending queue at once.
 */
package com.melralix.server.pointer.managed;

class PointerReleaseTask implements Runnable
{
    private final ManagedPointerPool pool;

    PointerReleaseTask( ManagedPointerPool pool ) {
        this.pool = pool;
    }

    public void run() {
        pool.releasePending();
    }
}
