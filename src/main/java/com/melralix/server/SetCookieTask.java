package com.melralix.server;

/**
 * execute calls the callback only while the canvas's native pointer is valid. Otherwise it calls
 * nothing and returns true, reporting more to do.
 */
class SetCookieTask extends CanvasAction {
  private final BrowserCallback owner;

  private final String url;

  private final String cookie;

  public SetCookieTask(BrowserCallback owner, MozillaBrowserCanvas canvas, String url, String cookie) {
    super(canvas); 
    this.owner= owner;
    this.url= url;
    this.cookie= cookie;
  }

  /**
   * pass the pair to the callback
   * @return boolean false to indicate there are no further parts to this task, true to indicate that more are added
   */
  public boolean execute() {
    // check availability of native mozilla
    if (canvas.getPointer().isValid())
      owner.handleEvent(url, cookie);
    else 
      return true;
    return false;
  }
  
  
}
