/*
 * Waiting canvas task that reads a named boolean preference through the native library and stores
 * the answer as an Integer, not a Boolean, so callers compare it with 1.
 */
package com.melralix.server;

import javax.swing.SwingUtilities;

/**
 * Reads a boolean preference; the result is 1 or 0
 */
class GetBoolPrefTask extends AsyncCanvasTask {

  private final String name;

  public GetBoolPrefTask(MozillaBrowserCanvas canvas, String name) {
    super(canvas);
    this.name= name;
  }

  public boolean execute() {
    setResult(new Integer(NativeMozillaLibrary.getBoolPref(name, canvas.getTreeLock(), SwingUtilities.isEventDispatchThread()) ? 1 : 0));
    return false;
  }
}
