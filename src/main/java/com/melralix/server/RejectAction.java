/*
 * On a button action, marks the certificate dialog as not accepted and then disposes its main
 * dialog, so the rejection is recorded before the dialog closes.
 */
package com.melralix.server;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Rejects the certificate and closes the dialog.
 */
class RejectAction implements ActionListener {

    private final CertificateDialog owner;

    RejectAction(CertificateDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        CertificateDialog.setAccepted(owner, false);
        CertificateDialog.getMainDialog(owner).dispose();
    }
}
