package com.melralix.server;

import com.melralix.server.dom.DomServicesForNative;
import com.melralix.server.pointer.MozillaPointer;

import javax.swing.SwingUtilities;

import org.w3c.dom.Document;

/**
 * Fetches the page's document: for a canvas, the pointer of its top document (the result);
 * for the DOM services, the W3C document of a browser, put into the given holder.
 */
class GetDocumentTask extends AsyncCanvasTask {

  private final Document[] holder;
  private final MozillaPointer browser;
  private final DomServicesForNative services;

  public GetDocumentTask(MozillaBrowserCanvas canvas) {
    super(canvas);
    this.holder = null;
    this.browser = null;
    this.services = null;
  }

  GetDocumentTask(MozillaDomServices owner, Document[] holder, MozillaPointer browser, DomServicesForNative services) {
    super(null);
    this.holder = holder;
    this.browser = browser;
    this.services = services;
  }

  public boolean execute() {
    if (holder != null) {
      holder[0] = (Document) NativeMozillaLibrary.getW3CDocument(browser, services);
      setResult(holder[0]);
    } else {
      setResult(NativeMozillaLibrary.getDocument(canvas.getPointer(), canvas.getTreeLock(), SwingUtilities.isEventDispatchThread()));
    }
    return false;
  }
}
