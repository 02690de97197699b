/*
 * Stores the bypass string unchanged as the string preference named by GetProxyBypassesTask.PREF
 * when the task executes.
 */
package com.melralix.server;

/**
 * Sets the hosts reached without proxy
 */
class SetProxyBypassesTask extends CanvasAction {

  private final String bypasses;

  public SetProxyBypassesTask(MozillaBrowserCanvas canvas, String bypasses) {
    super(canvas);
    this.bypasses= bypasses;
  }

  public boolean execute() {
    NativeMozillaLibrary.setStringPref(GetProxyBypassesTask.PREF, bypasses);
    return false;
  }
}
