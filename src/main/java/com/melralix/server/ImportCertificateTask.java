/*
 * Canvas action that passes DER bytes, their length and the trusted flag to the native import call
 * on the Mozilla thread.
 */
package com.melralix.server;

import java.security.cert.X509Certificate;

import javax.swing.SwingUtilities;

/**
 * Imports a certificate into the certificate store
 */
class ImportCertificateTask extends CanvasAction {
  byte[] der;
  int derlen;

  private final boolean trusted;

  public ImportCertificateTask(MozillaBrowserCanvas canvas, X509Certificate cert, boolean trusted) {
    super(canvas);
    this.trusted= trusted;
    // Encoding happens in the constructor, on the caller's thread, so the task carries only bytes.
    try {
      der= cert.getEncoded();
      derlen= der.length;
    } catch (Exception e) {
      // do nothing
    }
  }

  public boolean execute() {
    NativeMozillaLibrary.importCertificate(der, derlen, trusted, canvas.getTreeLock(), SwingUtilities.isEventDispatchThread());
    return false;
  }
}
