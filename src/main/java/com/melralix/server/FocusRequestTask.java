package com.melralix.server;

/**
 * Gives the focus to the browser or takes it away
 */
class FocusRequestTask extends CanvasAction {

  private final boolean gained;

  public FocusRequestTask(MozillaBrowserCanvas canvas, boolean gained) {
    super(canvas);
    this.gained= gained;
  }

  public boolean execute() {
    NativeMozillaLibrary.setFocus(canvas.getPointer(), gained);
    return false;
  }
}
