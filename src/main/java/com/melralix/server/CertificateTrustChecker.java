package com.melralix.server;

import java.security.cert.X509Certificate;

import javax.swing.SwingUtilities;

/**
 * A synchronized retrieval of the trust value of a certificate
 */
public class CertificateTrustChecker extends AsyncCanvasTask {
  byte[] der;
  int derlen;
  
  /**
   * Constructor
   * @param canvas canvas to query
   * @param cert certificate to check
   */
  public CertificateTrustChecker(MozillaBrowserCanvas canvas, X509Certificate cert) {
    super(canvas); 
    try {
      der= cert.getEncoded();
      derlen= der.length;
    } catch (Exception e) {
      // do nothing
    }
  }

  /**
   * Reads the trust state from the native layer
   * @return boolean false to indicate there are no further parts to this task, true to indicate that more tasks will be added
   */
  public boolean execute() {
    boolean trust= false;

    if (canvas.getPointer().isValid())
      trust= NativeMozillaLibrary.getCertificateTrust(der, derlen, canvas.getTreeLock(), SwingUtilities.isEventDispatchThread());
    
    setResult(new Integer(trust ? 1 : 0));
    return false;
  }
  
  /**
   * @see com.melralix.server.AsyncCanvasTask#dispatch()
   */
  public void dispatch() {
    // query from within the mozilla thread when required
    if (MozillaThreads.isBusyCounter())
      TaskQueue.submitAndWait(new LockedRunnable(canvas.getTreeLock(), this));
    else
      execute();
  }
}
