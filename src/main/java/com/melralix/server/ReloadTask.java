/*
 * Asks the native library to reload the canvas's page, passing the reload type given to the
 * constructor unchanged.
 */
package com.melralix.server;

/**
 * Reloads the page
 */
class ReloadTask extends CanvasAction {

  private final int reloadType;

  public ReloadTask(MozillaBrowserCanvas canvas, int reloadType) {
    super(canvas);
    this.reloadType= reloadType;
  }

  public boolean execute() {
    NativeMozillaLibrary.reload(canvas.getPointer(), reloadType);
    return false;
  }
}
