/*
 * Action listener for a prompt dialog button: it records result 2 and copies the check box state
 * when there is a check box, then disposes the dialog, so both values are set once it closes.
 */
package com.melralix.server;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Answers a dialog with its third button.
 */
class ButtonTwoListener implements ActionListener {

    private final PromptDialog owner;

    ButtonTwoListener(PromptDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.buttonResult = 2;
        if (owner.checkBox != null) {
            owner.checkValue = owner.checkBox.isSelected();
        }
        owner.dialog.dispose();
    }
}
