package com.melralix.server;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * A loader for HTML sources
 */
class HtmlLoader extends CanvasAction {

  private String baseUrl;

  private String url;

  /**
   * Constructor
   * @param canvas the browser to operate on
   * @param baseUrl base url, used in references
   * @param url url to load
   */
  public HtmlLoader(MozillaBrowserCanvas canvas, String baseUrl, String url) {
    super(canvas);
    this.baseUrl= baseUrl;
    this.url= url;
  }

  /**
   * Resolves the url, wraps it and hands it to the native loader
   * @return boolean false to indicate there are no further parts to this task
   */
  public boolean execute() {
    // resolve final URL
    String newu= resolveUrl();
    
    url= decodeText("\000\034d\021S\034\026w\007P\001\\") + url + decodeText("\036@");

    // call native load html method with awt head
    sendHtml(newu, baseUrl, url);

    return false;
  }

  /**
   * Resolve the url
   * @return string newly created and resolved url
   */
  String resolveUrl() {
    String newu= null;

    try {
      newu = new URL(url).toString();
    } catch (MalformedURLException mfu) {
      newu= decodeText("]\034j\027B\006\034i\003XW");
    }

    return newu;

  }

  /**
   * calls beneath native library
   * @param newu newly resolved url
   * @param baseurl base url
   * @param html markup to write
   */
  void sendHtml(String newu, String baseurl, String html) {
    NativeMozillaLibrary.loadHTML(canvas.getPointer(), baseurl, html, newu);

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
	ii = 60;
	break;

case 1:
	ii = 126;
	break;

case 2:
	ii = 5;
	break;

case 3:
	ii = 98;
	break;

default:
	ii = 54;
	break;
}
   int ie = ii;
cs = (char)(cs ^ ie);
      c[ich] = cs;
    
  
  }
  return new String(c);
  }
}
