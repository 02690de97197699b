package com.melralix.server;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AcceptListener implements ActionListener {

    private final BadCertificateDialog owner;

    /**
     * Initialise the listener with the supplied badcertificatedialog.
     */
    AcceptListener(BadCertificateDialog owner) {
        this.owner = owner;
    }

    /**
     * Invoke accept logic on the dialog.
     */
    public void actionPerformed(ActionEvent e) {
        if (BadCertificateDialog.getPermAcceptRadio(owner).isSelected()) {
            BadCertificateDialog.setChoice(owner, owner.ACCEPT_PERMANENTLY);
            if (NativeMozillaLibrary.modeFlag == 0) {
                owner.dialog.dispose();
                return;
            }
        }
        if (BadCertificateDialog.getTempAcceptRadio(owner).isSelected()) {
            BadCertificateDialog.setChoice(owner, owner.ACCEPT_TEMPORARILY);
            if (NativeMozillaLibrary.modeFlag != 0) {
                BadCertificateDialog.setChoice(owner, owner.CANCEL);
            }
        } else {
            BadCertificateDialog.setChoice(owner, owner.CANCEL);
        }
        owner.dialog.dispose();
    }
}
