/*
 * Waiting canvas task that reads the string preference named by PREF through the native library
 * and returns it as its result.
 */
package com.melralix.server;

import javax.swing.SwingUtilities;

/**
 * Reads the hosts reached without proxy
 */
class GetProxyBypassesTask extends AsyncCanvasTask {

  static final String PREF= "network.proxy.no_proxies_on";

  public GetProxyBypassesTask(MozillaBrowserCanvas canvas) {
    super(canvas);
  }

  public boolean execute() {
    setResult(NativeMozillaLibrary.getStringPref(PREF, canvas.getTreeLock(), SwingUtilities.isEventDispatchThread()));
    return false;
  }
}
