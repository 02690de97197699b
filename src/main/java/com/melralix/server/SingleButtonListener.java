/*
 * Closes a prompt dialog from its single button, saving the check box state when there is one;
 * unlike OkListener it leaves the button result untouched.
 */
package com.melralix.server;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Closes an alert dialog.
 */
class SingleButtonListener implements ActionListener {

    private final PromptDialog owner;

    SingleButtonListener(PromptDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        if (owner.checkBox != null) {
            owner.checkValue = owner.checkBox.isSelected();
        }
        owner.dialog.dispose();
    }
}
