/*
 * Writes a caller-named string preference through the native library when executed; the value is
 * passed on unchanged.
 */
package com.melralix.server;

/**
 * Sets a string preference
 */
class SetStringPrefTask extends CanvasAction {

  private final String name;

  private final String value;

  public SetStringPrefTask(MozillaBrowserCanvas canvas, String name, String value) {
    super(canvas);
    this.name= name;
    this.value= value;
  }

  public boolean execute() {
    NativeMozillaLibrary.setStringPref(name, value);
    return false;
  }
}
