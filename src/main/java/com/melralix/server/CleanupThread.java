package com.melralix.server;

/**
 * Shuts down the browser environment for browser type 1, then runs garbage
 * collection and finalization.
 */
final class CleanupThread extends Thread {

    /**
     * Executes the thread.
     */
    public void run() {
        if (BrowserFactory.getBrowserType() == 1) {
            BrowserFactory.getEnvironment().shutdown();
        }
        System.gc();
        System.runFinalization();
    }
}
