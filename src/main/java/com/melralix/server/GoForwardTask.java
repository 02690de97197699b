package com.melralix.server;

/**
 * Goes forward one page in the history
 */
class GoForwardTask extends CanvasAction {

  public GoForwardTask(MozillaBrowserCanvas canvas) {
    super(canvas);
  }

  public boolean execute() {
    NativeMozillaLibrary.goForward(canvas.getPointer());
    return false;
  }
}
