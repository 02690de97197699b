/*
 * Makes Enter in the password field act like the OK button by handing the event to a new
 * OkListener for the same dialog.
 */
package com.melralix.server;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Enter in the password field accepts the dialog.
 */
class PasswordActionListener implements ActionListener {

    private final PromptDialog owner;

    PasswordActionListener(PromptDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        new OkListener(owner).actionPerformed(e);
    }
}
