/*
 * Hands the stored vertical position to the native scrollToY call for the canvas's browser
 * pointer.
 */
package com.melralix.server;

/**
 * Scrolls the page vertically
 */
class ScrollToYTask extends CanvasAction {

  private final int y;

  public ScrollToYTask(MozillaBrowserCanvas canvas, int y) {
    super(canvas);
    this.y= y;
  }

  public boolean execute() {
    NativeMozillaLibrary.scrollToY(canvas.getPointer(), y);
    return false;
  }
}
