/*
 * Canvas action that encodes an X.509 certificate to DER bytes when it is built. On the Mozilla
 * thread it hands those bytes and their length to the native delete call.
 */
package com.melralix.server;

import java.security.cert.X509Certificate;

import javax.swing.SwingUtilities;

/**
 * Deletes a certificate from the store
 */
class DeleteCertificateTask extends CanvasAction {
  byte[] der;
  int derlen;

  public DeleteCertificateTask(MozillaBrowserCanvas canvas, X509Certificate cert) {
    super(canvas);
    try {
      der= cert.getEncoded();
      derlen= der.length;
    } catch (Exception e) {
      // do nothing
    }
  }

  public boolean execute() {
    NativeMozillaLibrary.deleteCertificate(der, derlen, canvas.getTreeLock(), SwingUtilities.isEventDispatchThread());
    return false;
  }
}
