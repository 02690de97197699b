/*
 * Turns a button action into a call to CertificateDialog.showDetails for the certificate dialog
 * given at construction.
 */
package com.melralix.server;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the details of the certificate.
 */
class ShowDetailsAction implements ActionListener {

    private final CertificateDialog owner;

    ShowDetailsAction(CertificateDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        CertificateDialog.showDetails(owner);
    }
}
