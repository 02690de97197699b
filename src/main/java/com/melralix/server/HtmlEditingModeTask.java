/*
 * Canvas action that passes the mode flag to the native editing mode call for the canvas' browser,
 * in one run.
 */
package com.melralix.server;

/**
 * Switches the HTML editing mode
 */
class HtmlEditingModeTask extends CanvasAction {

  private final boolean mode;

  public HtmlEditingModeTask(MozillaBrowserCanvas canvas, boolean mode) {
    super(canvas);
    this.mode= mode;
  }

  public boolean execute() {
    NativeMozillaLibrary.setHTMLEditingMode(canvas.getPointer(), mode);
    return false;
  }
}
