/*
 * Action listener for a prompt dialog button: it records result 1 and copies the check box state
 * when the dialog has a check box, then disposes the dialog, so both values are set once it
 * closes.
 */
package com.melralix.server;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Answers a dialog with its second button (1: yes, OK).
 */
class ButtonOneListener implements ActionListener {

    private final PromptDialog owner;

    ButtonOneListener(PromptDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.buttonResult = 1;
        if (owner.checkBox != null) {
            owner.checkValue = owner.checkBox.isSelected();
        }
        owner.dialog.dispose();
    }
}
