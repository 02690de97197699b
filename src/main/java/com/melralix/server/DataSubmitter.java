package com.melralix.server;

/**
 * Hands submitted data to the browser callback
 */
class DataSubmitter extends CanvasAction {

  protected byte[] bytes;

  protected String mimeType;

  protected String path;

  protected int index;

  protected String name;

  private final BrowserCallback owner;

  /**
   * Constructor
   * @param b host
   * @param c target canvas
   * @param index index of the submitted data
   * @param name name
   * @param bytes data
   * @param mimeType associated mime type (may be <code>null</code>)
   * @param path path part of filename
   */
  public DataSubmitter(BrowserCallback b, MozillaBrowserCanvas c, int index, String name, byte[] bytes, String mimeType, String path) {
    super(c); 
    owner= b;
    this.index= index;
    this.name= name;
    this.bytes= bytes;
    this.mimeType= mimeType;
    this.path= path;
  }

  /**
   * pass the data to the callback
   * @return boolean false to indicate there are no further parts to this task, true to indicate that more are added
   */
  public boolean execute() {
    owner.handleRequest(canvas.getPointer(), index, name, bytes, mimeType, path);
    return false;
  }
}
