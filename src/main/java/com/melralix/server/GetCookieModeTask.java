package com.melralix.server;

import javax.swing.SwingUtilities;

/**
 * Reads the cookie policy (0 accept all, 1 only from the site, 2 reject)
 */
class GetCookieModeTask extends AsyncCanvasTask {

  static final String PREF= "network.cookie.cookieBehavior";

  public GetCookieModeTask(MozillaBrowserCanvas canvas) {
    super(canvas);
  }

  public boolean execute() {
    setResult(new Integer(NativeMozillaLibrary.getIntPref(PREF, canvas.getTreeLock(), SwingUtilities.isEventDispatchThread())));
    return false;
  }
}
