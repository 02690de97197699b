package com.melralix.server.swing;

import com.melralix.server.PluginShutdown;

/**
 * Runs the plugin shutdown on the event thread.
 */
class PluginPortTask implements Runnable {
    private final PluginShutdown shutdown;

    PluginPortTask(PluginShutdown shutdown) {
        this.shutdown = shutdown;
    }

    public void run() {
        shutdown.run();
    }
}
