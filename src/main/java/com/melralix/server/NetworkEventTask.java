package com.melralix.server;

import com.melralix.swing.event.NetworkEvent;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * Internal class to store network event info to be fired some time
 * in the future.
 */
class NetworkEventTask extends CanvasTask {
  
  // internal member variables
  String statusText, url, requestHeaders, responseHeaders;
  int status;
  X509Certificate certificate = null;

  public NetworkEventTask(MozillaBrowserCanvas canvas, int status, String statusText,
    String responseHeaders) {
    super(canvas);
    
    this.status = status;
    this.statusText = statusText;
    this.responseHeaders = responseHeaders;
  }
  
  public NetworkEventTask(MozillaBrowserCanvas canvas, int status, String statusText,
    String responseHeaders, String requestHeaders) {
    super(canvas);
    
    this.status = status;
    this.statusText = statusText;
    this.responseHeaders = responseHeaders;
    this.requestHeaders = requestHeaders;
  }
  
  public NetworkEventTask(MozillaBrowserCanvas canvas, int status, String statusText,
    String responseHeaders, String requestHeaders, String url) {
    super(canvas);
    
    this.status = status;
    this.statusText = statusText;
    this.responseHeaders = responseHeaders;
    this.requestHeaders = requestHeaders;
    this.url = url;      
  }

  /**
   * Also decodes the given certificate bytes, if any.
   */
  public NetworkEventTask(MozillaBrowserCanvas canvas, int status, String statusText,
    String responseHeaders, String requestHeaders, String url, byte[] certificateBytes) {
    super(canvas);
    
    this.status = status;
    this.statusText = statusText;
    this.responseHeaders = responseHeaders;
    this.requestHeaders = requestHeaders;
    this.url = url;
    if (certificateBytes != null) {
      try {
        ByteArrayInputStream bins = new ByteArrayInputStream(certificateBytes);
        CertificateFactory factory = CertificateFactory.getInstance(xorString("F\033\020\bi"));
        certificate = (X509Certificate) factory.generateCertificate(bins);
        bins.close();
      }
      catch(Exception e) {}
    }
  }

  public void execute() {
    NetworkEvent event = new NetworkEvent(canvas);
    event.setStatus(this.status);
    event.setStatusText(this.statusText);
    event.setResponseHeaders(this.responseHeaders);
    event.setRequestHeaders(this.requestHeaders);
    event.setCertificate(certificate);
    event.setURL(this.url);

    // fire event
    canvas.fireResourceData(event);
  }
  
  private static String xorString(String source) {
    char[] array = source.toCharArray();
    int length = array.length;
    for (int index=0; index<length; index++) {
      int pad = 80;
      switch (index % 5) {
        case 0:
          pad = 30;
          break;
        case 1:
          pad = 53;
          break;
        case 2:
          pad = 37;
          break;
        case 3:
          pad = 56;
      }
      array[index] = (char)(array[index] ^ pad);
    }
    return new String(array);
  }
}
