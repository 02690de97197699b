package com.melralix.server;

/**
 * Goes back one page in the history
 */
class GoBackTask extends CanvasAction {

  public GoBackTask(MozillaBrowserCanvas canvas) {
    super(canvas);
  }

  public boolean execute() {
    NativeMozillaLibrary.goBack(canvas.getPointer());
    return false;
  }
}
