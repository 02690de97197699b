package com.melralix.server;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the full details of the certificate over the details dialog.
 */
class DetailsOpenAction implements ActionListener {

    private final CertificateDialog owner;

    DetailsOpenAction(CertificateDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        CertificateDialog.showCertificateDetailsFor(owner, CertificateDialog.getDetailsDialog(owner));
    }
}
