/*
 * Stores an accepting answer on the owning prompt dialog, copying the user name, password and
 * check box state only where the dialog has those fields, then disposes the dialog.
 */
package com.melralix.server;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Accepts a login or input dialog with the text entered.
 */
class OkListener implements ActionListener {

    private final PromptDialog owner;

    OkListener(PromptDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.buttonResult = 1;
        if (owner.hasUserName) {
            owner.userName = owner.userNameField.getText();
        }
        if (owner.hasPassword) {
            // getPassword returns a char array, so it is turned into a String here.
            owner.password = new String(owner.passwordField.getPassword());
        }
        if (owner.checkBox != null) {
            owner.checkValue = owner.checkBox.isSelected();
        }
        owner.dialog.dispose();
    }
}
