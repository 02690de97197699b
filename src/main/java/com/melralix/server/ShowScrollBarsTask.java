/*
 * Passes the visible flag to the native showScrollBars call for the canvas's browser pointer when
 * executed.
 */
package com.melralix.server;

/**
 * Shows or hides the scroll bars
 */
class ShowScrollBarsTask extends CanvasAction {

  private final boolean visible;

  public ShowScrollBarsTask(MozillaBrowserCanvas canvas, boolean visible) {
    super(canvas);
    this.visible= visible;
  }

  public boolean execute() {
    NativeMozillaLibrary.showScrollBars(canvas.getPointer(), visible);
    return false;
  }
}
