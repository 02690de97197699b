package com.melralix.server;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.swing.SwingUtilities;

public class CertificateLookupTask extends AsyncCanvasTask {
  String certificateName;
  
  public CertificateLookupTask(MozillaBrowserCanvas canvas, String certificateName) {
    super(canvas);
    this.certificateName = certificateName;
  }
  
  public boolean execute() {
    X509Certificate certificate = null;
    if(canvas.getPointer().isValid()) {
      byte[] certificateData = NativeMozillaLibrary.getCertificateByName(certificateName,canvas.getTreeLock(),
        SwingUtilities.isEventDispatchThread());
      
        // create the certificate from the returned bytes
        try {
          ByteArrayInputStream bins = new ByteArrayInputStream(certificateData);
          CertificateFactory factory = CertificateFactory.getInstance(xorString("\r8U|L"));
          certificate = (X509Certificate) factory.generateCertificate(bins);
          bins.close();
        }
        catch (Exception e) { /* certficate is null */ }
    }
    
    setResult(certificate);
    return false;
  }
  
  public void run() {
    if(MozillaThreads.isBusyCounter()) {
      TaskQueue.submitAndWait(new LockedRunnable(canvas.getTreeLock(),this));
      return;
    }
    execute();
  }  

  private static String xorString(String source) {
    char[] array = source.toCharArray();
    int length = array.length;
    for (int index=0; index<length; index++) {
      int pad = 117;
      switch (index % 5) {
        case 0:
          pad = 85;
          break;
        case 1:
          pad = 22;
          break;
        case 2:
          pad = 96;
          break;
        case 3:
          pad = 76;
      }
      array[index] = (char)(array[index] ^ pad);
    }
    return new String(array);
  }
}
