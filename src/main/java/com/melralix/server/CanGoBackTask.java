/*
 * Waiting canvas task that asks the native library whether the canvas' history can go back and
 * stores the answer as a Boolean result.
 */
package com.melralix.server;

import javax.swing.SwingUtilities;

/**
 * Asks whether the history can go back
 */
class CanGoBackTask extends AsyncCanvasTask {

  public CanGoBackTask(MozillaBrowserCanvas canvas) {
    super(canvas);
  }

  public boolean execute() {
    setResult(Boolean.valueOf(NativeMozillaLibrary.canGoBack(canvas.getPointer(), canvas.getTreeLock(), SwingUtilities.isEventDispatchThread())));
    return false;
  }
}
