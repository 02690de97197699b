package com.melralix.server;

/**
 * Cuts the selection to the clipboard
 */
class CutTask extends CanvasAction {

  public CutTask(MozillaBrowserCanvas canvas) {
    super(canvas);
  }

  public boolean execute() {
    NativeMozillaLibrary.cutSelection(canvas.getPointer());
    return false;
  }
}
