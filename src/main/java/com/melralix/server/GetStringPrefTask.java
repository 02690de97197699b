/*
 * Waiting canvas task that reads the string preference with the given name and makes the native
 * answer its result.
 */
package com.melralix.server;

import javax.swing.SwingUtilities;

/**
 * Reads a string preference
 */
class GetStringPrefTask extends AsyncCanvasTask {

  private final String name;

  public GetStringPrefTask(MozillaBrowserCanvas canvas, String name) {
    super(canvas);
    this.name= name;
  }

  public boolean execute() {
    setResult(NativeMozillaLibrary.getStringPref(name, canvas.getTreeLock(), SwingUtilities.isEventDispatchThread()));
    return false;
  }
}
