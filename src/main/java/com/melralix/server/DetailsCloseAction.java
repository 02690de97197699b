/*
 * Button handler that only disposes the details dialog of its certificate dialog; unlike the
 * accept handler, it sets no accepted flag.
 */
package com.melralix.server;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Closes the details of the certificate.
 */
class DetailsCloseAction implements ActionListener {

    private final CertificateDialog owner;

    DetailsCloseAction(CertificateDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        CertificateDialog.getDetailsDialog(owner).dispose();
    }
}
