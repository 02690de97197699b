/*
 * Passes a width and height, fixed at construction, to the native resize call for the canvas's
 * browser pointer when executed.
 */
package com.melralix.server;

/**
 * Resizes the browser
 */
class ResizeTask extends CanvasAction {

  private final int width;

  private final int height;

  public ResizeTask(MozillaBrowserCanvas canvas, int width, int height) {
    super(canvas);
    this.width= width;
    this.height= height;
  }

  public boolean execute() {
    NativeMozillaLibrary.resize(canvas.getPointer(), width, height);
    return false;
  }
}
