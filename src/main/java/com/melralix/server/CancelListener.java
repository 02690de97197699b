package com.melralix.server;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Cancels a login or input dialog.
 */
class CancelListener implements ActionListener {

    private final PromptDialog owner;

    CancelListener(PromptDialog owner) {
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
