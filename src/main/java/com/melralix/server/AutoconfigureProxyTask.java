/*
 * Canvas action that first stores the given URL in the autoconfig preference, then sets the proxy
 * type preference to 2, and finishes after one run.
 */
package com.melralix.server;

/**
 * Configures the proxy from a PAC file
 */
class AutoconfigureProxyTask extends CanvasAction {

  private final String url;

  public AutoconfigureProxyTask(MozillaBrowserCanvas canvas, String url) {
    super(canvas);
    this.url= url;
  }

  public boolean execute() {
    NativeMozillaLibrary.setStringPref("network.proxy.autoconfig_url", url);
    NativeMozillaLibrary.setIntPref(SetProxyTask.TYPE_PREF, 2);
    return false;
  }
}
