/*
 * Button handler of a certificate dialog: it marks the certificate as accepted before disposing
 * the main dialog, so the flag is already set once the dialog closes.
 */
package com.melralix.server;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Accepts the certificate and closes the dialog.
 */
class AcceptAction implements ActionListener {

    private final CertificateDialog owner;

    AcceptAction(CertificateDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        CertificateDialog.setAccepted(owner, true);
        CertificateDialog.getMainDialog(owner).dispose();
    }
}
