package com.melralix.server;

/**
 * Copies the selection to the clipboard
 */
class CopyTask extends CanvasAction {

  public CopyTask(MozillaBrowserCanvas canvas) {
    super(canvas);
  }

  public boolean execute() {
    NativeMozillaLibrary.copySelection(canvas.getPointer());
    return false;
  }
}
