package com.melralix.server;

/**
 * Pastes the clipboard at the caret
 */
class PasteTask extends CanvasAction {

  public PasteTask(MozillaBrowserCanvas canvas) {
    super(canvas);
  }

  public boolean execute() {
    NativeMozillaLibrary.paste(canvas.getPointer());
    return false;
  }
}
