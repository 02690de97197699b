/*
 * Writes the enabled flag to the fixed boolean preference named javascript.enabled through the
 * native library when executed.
 */
package com.melralix.server;

/**
 * Enables or disables JavaScript
 */
class SetJavascriptTask extends CanvasAction {

  private final boolean enabled;

  public SetJavascriptTask(MozillaBrowserCanvas canvas, boolean enabled) {
    super(canvas);
    this.enabled= enabled;
  }

  public boolean execute() {
    NativeMozillaLibrary.setBoolPref("javascript.enabled", enabled);
    return false;
  }
}
