package com.melralix.server;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.swing.SwingUtilities;

/**
 * A synchronized query for the attached security certificates
 */
public class CertificateLoader extends AsyncCanvasTask {

  /**
   * Constructor
   * @param canvas the canvas to query
   */
  public CertificateLoader(MozillaBrowserCanvas canvas) {
    super(canvas);
  }

  /**
   * Reads the certificates from the native layer
   * @return boolean false to not run any further operations
   */
  public boolean execute() {
    X509Certificate[] certs= null;

    if (canvas.getPointer().isValid()) {
      // get DERs from native layer
      Object[] ders= NativeMozillaLibrary.getCertificates(canvas.getTreeLock(), SwingUtilities.isEventDispatchThread());

      // convert them to certificate
      certs= new X509Certificate[ders.length];

      for (int i= 0; i < ders.length; i++) {
        try {
          // prepare stream
          ByteArrayInputStream bais= new ByteArrayInputStream((byte[]) ders[i]);

          // create the certificate
          CertificateFactory cf= CertificateFactory.getInstance(decodeText("\027G[js"));
          certs[i]= (X509Certificate)cf.generateCertificate(bais);

          // cleanup
          bais.close();
        } catch (Exception e) {
          // entries that cannot be parsed stay null
        }
      }
    }

    // set value
    setResult(certs);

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
  
   private static String decodeText(String encoded) {
   char c[] = encoded.toCharArray();
   int l = c.length;
   for(int i = 0; i < l; i++) {
   int ich = i;
char cs = c[ich];
    int ii;
switch(i % 5) {
case 0:
	ii = 79;
	break;

case 1:
	ii = 105;
	break;

case 2:
	ii = 110;
	break;

case 3:
	ii = 90;
	break;

default:
	ii = 74;
	break;
}
   int ie = ii;
cs = (char)(cs ^ ie);
      c[ich] = cs;
    
  
  }
  return new String(c);
  }
}
