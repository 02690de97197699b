/*
 * Canvas action that asks the native library to delete every cookie and finishes after one run.
 */
package com.melralix.server;

/**
 * Deletes all cookies
 */
class DeleteCookiesTask extends CanvasAction {

  private final MozillaBrowserCanvas owner;

  public DeleteCookiesTask(MozillaBrowserCanvas canvas, MozillaBrowserCanvas owner) {
    super(canvas);
    this.owner= owner;
  }

  public boolean execute() {
    NativeMozillaLibrary.deleteAllCookies();
    return false;
  }
}
