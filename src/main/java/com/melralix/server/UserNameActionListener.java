package com.melralix.server;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Enter in the user name field: goes on to the password, or accepts the dialog.
 */
class UserNameActionListener implements ActionListener {

    private final PromptDialog owner;

    UserNameActionListener(PromptDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        if (owner.hasPassword) {
            owner.passwordField.requestFocus();
        } else {
            new OkListener(owner).actionPerformed(e);
        }
    }
}
