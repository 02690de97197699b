/*
 * Writes a caller-named integer preference through the native library when executed; the canvas
 * passed in is not used by execute.
 */
package com.melralix.server;

/**
 * Sets an integer preference
 */
class SetIntPrefTask extends CanvasAction {

  private final String name;

  private final int value;

  public SetIntPrefTask(MozillaBrowserCanvas canvas, String name, int value) {
    super(canvas);
    this.name= name;
    this.value= value;
  }

  public boolean execute() {
    NativeMozillaLibrary.setIntPref(name, value);
    return false;
  }
}
