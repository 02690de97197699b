/*
 * Forwards one key press, as a key code plus a character value held as an int, to the native
 * library for the canvas's browser.
 */
package com.melralix.server;

/**
 * Sends a key press to the focused element
 */
class SendKeyPressTask extends CanvasAction {

  private final int keyCode;

  private final int keyChar;

  public SendKeyPressTask(MozillaBrowserCanvas canvas, int keyCode, int keyChar) {
    super(canvas);
    this.keyCode= keyCode;
    this.keyChar= keyChar;
  }

  public boolean execute() {
    NativeMozillaLibrary.sendKeyPress(canvas.getPointer(), keyCode, keyChar);
    return false;
  }
}
