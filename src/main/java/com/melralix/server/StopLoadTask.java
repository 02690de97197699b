/*
 * Calls the native stopLoad for the canvas's browser pointer and holds no other state.
 */
package com.melralix.server;

/**
 * Stops the current load
 */
class StopLoadTask extends CanvasAction {

  public StopLoadTask(MozillaBrowserCanvas canvas) {
    super(canvas);
  }

  public boolean execute() {
    NativeMozillaLibrary.stopLoad(canvas.getPointer());
    return false;
  }
}
