/*
 * Stores a named boolean preference through the native library; the canvas is kept by the base
 * class but not used by execute.
 */
package com.melralix.server;

/**
 * Sets a boolean preference
 */
class SetBoolPrefTask extends CanvasAction {

  private final String name;

  private final boolean value;

  public SetBoolPrefTask(MozillaBrowserCanvas canvas, String name, boolean value) {
    super(canvas);
    this.name= name;
    this.value= value;
  }

  public boolean execute() {
    NativeMozillaLibrary.setBoolPref(name, value);
    return false;
  }
}
