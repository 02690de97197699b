/*
 * Encodes a certificate to DER bytes at construction and, when executed, passes those bytes, their
 * length, the trust flag, the canvas tree lock and whether the caller is the event dispatch thread
 * to the native library.
 */
package com.melralix.server;

import java.security.cert.X509Certificate;

import javax.swing.SwingUtilities;

/**
 * Sets the trust of a certificate in the store
 */
class SetCertificateTrustTask extends CanvasAction {
  byte[] der;
  int derlen;

  private final boolean trusted;

  public SetCertificateTrustTask(MozillaBrowserCanvas canvas, X509Certificate cert, boolean trusted) {
    super(canvas);
    this.trusted= trusted;
    // If getEncoded throws, der stays null and derlen stays 0.
    try {
      der= cert.getEncoded();
      derlen= der.length;
    } catch (Exception e) {
      // do nothing
    }
  }

  public boolean execute() {
    NativeMozillaLibrary.setCertificateTrust(der, derlen, trusted, canvas.getTreeLock(), SwingUtilities.isEventDispatchThread());
    return false;
  }
}
