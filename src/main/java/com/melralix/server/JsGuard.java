package com.melralix.server;

/**
 * Marks that a thread is waiting in {@link MozillaThreads#enterLock}.
 */
class JsGuard {

    private boolean held = false;

    synchronized boolean isHeld() {
        return held;
    }

    synchronized void acquire() {
        held = true;
    }

    synchronized void release() {
        held = false;
    }
}
