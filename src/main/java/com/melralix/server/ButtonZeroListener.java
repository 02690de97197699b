/*
 * Action listener for a prompt dialog button: it records result 0 and copies the check box state
 * when there is a check box, then disposes the dialog; with no check box, checkValue stays as it
 * was.
 */
package com.melralix.server;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Answers a dialog with its first button (0: no, cancel).
 */
class ButtonZeroListener implements ActionListener {

    private final PromptDialog owner;

    ButtonZeroListener(PromptDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.buttonResult = 0;
        if (owner.checkBox != null) {
            owner.checkValue = owner.checkBox.isSelected();
        }
        owner.dialog.dispose();
    }
}
