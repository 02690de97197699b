/*
 * Waiting canvas task that reads the cookies for one URL through the native library and makes the
 * returned value its result.
 */
package com.melralix.server;

import javax.swing.SwingUtilities;

/**
 * Reads the cookies sent to a URL
 */
class GetCookieTask extends AsyncCanvasTask {

  private final String url;

  public GetCookieTask(MozillaBrowserCanvas canvas, String url) {
    super(canvas);
    this.url= url;
  }

  public boolean execute() {
    setResult(NativeMozillaLibrary.getCookie(url, canvas.getTreeLock(), SwingUtilities.isEventDispatchThread()));
    return false;
  }
}
