/*
 * Hands the stored horizontal position to the native scrollToX call for the canvas's browser
 * pointer.
 */
package com.melralix.server;

/**
 * Scrolls the page horizontally
 */
class ScrollToXTask extends CanvasAction {

  private final int x;

  public ScrollToXTask(MozillaBrowserCanvas canvas, int x) {
    super(canvas);
    this.x= x;
  }

  public boolean execute() {
    NativeMozillaLibrary.scrollToX(canvas.getPointer(), x);
    return false;
  }
}
