package com.melralix.server;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener implements ActionListener {

    private final BadCertificateDialog owner;

    /**
     * Initialise the listener with the supplied badcertificatedialog.
     */
    CancelListener(BadCertificateDialog owner) {
        this.owner = owner;
    }

    /**
     * Invoke cancel logic on the dialog.
     */
    public void actionPerformed(ActionEvent e) {
        // The choice is recorded before the dialog is disposed, so it is already set when the
        // dialog closes.
        BadCertificateDialog.setChoice(owner, owner.CANCEL);
        owner.dialog.dispose();
    }
}
