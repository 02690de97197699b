/*
 * Canvas action that passes a markup string to the native insert call for the canvas' browser and
 * finishes after one run.
 */
package com.melralix.server;

/**
 * Inserts markup at the caret
 */
class InsertHtmlTask extends CanvasAction {

  private final String html;

  public InsertHtmlTask(MozillaBrowserCanvas canvas, String html) {
    super(canvas);
    this.html= html;
  }

  public boolean execute() {
    NativeMozillaLibrary.insertHTML(canvas.getPointer(), html);
    return false;
  }
}
