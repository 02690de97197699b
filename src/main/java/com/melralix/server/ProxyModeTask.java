/*
 * Writes the given proxy mode as an integer preference under the name SetProxyTask.TYPE_PREF when
 * the canvas action executes.
 */
package com.melralix.server;

/**
 * Sets the proxy type (1 manual, 2 automatic, 3 direct)
 */
class ProxyModeTask extends CanvasAction {

  private final int mode;

  public ProxyModeTask(MozillaBrowserCanvas canvas, int mode) {
    super(canvas);
    this.mode= mode;
  }

  public boolean execute() {
    NativeMozillaLibrary.setIntPref(SetProxyTask.TYPE_PREF, mode);
    return false;
  }
}
