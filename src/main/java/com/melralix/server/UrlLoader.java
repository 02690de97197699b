package com.melralix.server;

/**
 * A loader for external uri/url sources
 */
class UrlLoader extends CanvasAction {

  protected String url;

  /**
   * Constructor
   * @param canvas browser to operate on
   * @param url url to open
   */
  public UrlLoader(MozillaBrowserCanvas canvas, String url) {
    super(canvas); 
    if (url == null) throw new NullPointerException();
    this.url= url;
  }

  /**
   * call native loader method
   * @return boolean false to indicate there are no further parts to this task, true to indicate that more are added
   */
  public boolean execute() {
    NativeMozillaLibrary.loadURL(canvas.getPointer(), url);

    return false;
  }
}
