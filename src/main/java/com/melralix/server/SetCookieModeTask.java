package com.melralix.server;

/**
 * Sets the cookie policy (0 accept all, 1 only from the site, 2 reject)
 */
class SetCookieModeTask extends CanvasAction {

  private final int mode;

  public SetCookieModeTask(MozillaBrowserCanvas canvas, int mode) {
    super(canvas);
    this.mode= mode;
  }

  public boolean execute() {
    NativeMozillaLibrary.setIntPref(GetCookieModeTask.PREF, mode);
    return false;
  }
}
