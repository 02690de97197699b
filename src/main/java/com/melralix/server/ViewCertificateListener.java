package com.melralix.server;

import com.melralix.swing.event.BadCertificateEvent;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ViewCertificateListener implements ActionListener {

    private final BadCertificateEvent event;

    private final BadCertificateDialog owner;

    /**
     * Initialise the listener with the supplied badcertificatedialog and event.
     */
    ViewCertificateListener(BadCertificateDialog owner, BadCertificateEvent event) {
        this.owner = owner;
        this.event = event;
    }

    /**
     * Invoke view-certificate logic on the dialog and event.
     */
    public void actionPerformed(ActionEvent e) {
        BadCertificateDialog.displayCertificate(owner, event);
    }
}
