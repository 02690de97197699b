package com.melralix.server;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hides the about dialog and wakes the threads waiting for it.
 */
class CloseAction implements ActionListener {

    private final AboutDialog owner;

    CloseAction(AboutDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        AboutDialog.dialog.setVisible(false);
        synchronized (AboutDialog.waiter) {
            AboutDialog.waiter.notifyAll();
        }
    }
}
