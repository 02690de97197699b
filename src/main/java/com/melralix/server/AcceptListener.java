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
        if (BadCertificateDialog.getRejectRadio(owner).isSelected()) {
            BadCertificateDialog.setChoice(owner, (short) 2);
            if (NativeMozillaLibrary.modeFlag == 0) {
                owner.dialog.dispose();
                return;
            }
        }
        if (BadCertificateDialog.getTempAcceptRadio(owner).isSelected()) {
            BadCertificateDialog.setChoice(owner, (short) 1);
            if (NativeMozillaLibrary.modeFlag != 0) {
                BadCertificateDialog.setChoice(owner, (short) -1);
            }
        } else {
            BadCertificateDialog.setChoice(owner, (short) -1);
        }
        owner.dialog.dispose();
    }
}
