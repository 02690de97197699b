/*
 * Calls the native selectAll for the canvas's browser pointer; it carries no other state.
 */
package com.melralix.server;

/**
 * Selects the whole page
 */
class SelectAllTask extends CanvasAction {

  public SelectAllTask(MozillaBrowserCanvas canvas) {
    super(canvas);
  }

  public boolean execute() {
    NativeMozillaLibrary.selectAll(canvas.getPointer());
    return false;
  }
}
