/*
 * Waiting canvas task that asks the native library whether the canvas' history can go forward and
 * stores the answer as a Boolean result.
 */
package com.melralix.server;

import javax.swing.SwingUtilities;

/**
 * Asks whether the history can go forward
 */
class CanGoForwardTask extends AsyncCanvasTask {

  public CanGoForwardTask(MozillaBrowserCanvas canvas) {
    super(canvas);
  }

  public boolean execute() {
    setResult(Boolean.valueOf(NativeMozillaLibrary.canGoForward(canvas.getPointer(), canvas.getTreeLock(), SwingUtilities.isEventDispatchThread())));
    return false;
  }
}
