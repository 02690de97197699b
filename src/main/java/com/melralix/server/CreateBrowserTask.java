package com.melralix.server;

import javax.swing.SwingUtilities;

/**
 * Creates the native browser of a canvas; the result is its pointer
 */
class CreateBrowserTask extends AsyncCanvasTask {

  private final Object treeLock;

  public CreateBrowserTask(MozillaBrowserCanvas canvas, Object treeLock) {
    super(canvas);
    this.treeLock= treeLock;
  }

  public boolean execute() {
    setResult(NativeMozillaLibrary.createNativeBrowserInstance(canvas, treeLock, SwingUtilities.isEventDispatchThread()));
    return false;
  }
}
