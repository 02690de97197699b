/*
 * Waiting canvas task that reads a named integer preference through the native library and boxes
 * the answer as an Integer result.
 */
package com.melralix.server;

import javax.swing.SwingUtilities;

/**
 * Reads an integer preference
 */
class GetIntPrefTask extends AsyncCanvasTask {

  private final String name;

  public GetIntPrefTask(MozillaBrowserCanvas canvas, String name) {
    super(canvas);
    this.name= name;
  }

  public boolean execute() {
    setResult(new Integer(NativeMozillaLibrary.getIntPref(name, canvas.getTreeLock(), SwingUtilities.isEventDispatchThread())));
    return false;
  }
}
