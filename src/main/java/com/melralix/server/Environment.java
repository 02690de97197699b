package com.melralix.server;

/**
 * The Java side of the browser engine's environment: the task threads of the canvases and the waiters on the
 * engine.
 */
class Environment {

    /**
     * Stops the task threads and wakes every thread waiting for the engine.
     */
    void shutdown() {
        MozillaBrowserCanvas.signalThreadsStop();
        WaitRegistry.signalAll();
    }
}
