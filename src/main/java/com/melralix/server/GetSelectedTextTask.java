/*
 * Waiting canvas task that asks the native library for the canvas' selected text, passing the tree
 * lock and whether the caller is on the event dispatch thread.
 */
package com.melralix.server;

import javax.swing.SwingUtilities;

/**
 * Reads the selected text
 */
class GetSelectedTextTask extends AsyncCanvasTask {

  private final MozillaBrowserCanvas owner;

  public GetSelectedTextTask(MozillaBrowserCanvas canvas, MozillaBrowserCanvas owner) {
    super(canvas);
    this.owner= owner;
  }

  public boolean execute() {
    setResult(NativeMozillaLibrary.getSelectedText(canvas.getPointer(), canvas.getTreeLock(), SwingUtilities.isEventDispatchThread()));
    return false;
  }
}
