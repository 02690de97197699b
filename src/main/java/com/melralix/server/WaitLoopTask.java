package com.melralix.server;

/**
 * The loop of the about dialog's waiter thread: passes each notification on to every thread waiting for the
 * dialog, until the dialog is closed.
 */
final class WaitLoopTask implements Runnable {

    public void run() {
        synchronized (AboutDialog.waiter) {
            do {
                try {
                    AboutDialog.waiter.wait();
                } catch (InterruptedException e) {
                    return;
                }
                AboutDialog.waiter.notifyAll();
            } while (AboutDialog.dialog != null && AboutDialog.dialog.isVisible());
        }
    }
}
