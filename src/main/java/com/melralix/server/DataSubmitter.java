package com.melralix.server;

/**
 * Hands submitted data to the browser callback
 */
class DataSubmitter extends CanvasAction {

  protected byte[] postData;

  protected String headers;

  protected String referrer;

  protected int requestType;

  protected String url;

  private final BrowserCallback owner;

  /**
   * Constructor
   * @param callback host
   * @param canvas target canvas
   * @param requestType the HTTP request type
   * @param url url to load
   * @param postData data to post
   * @param headers additional request headers
   * @param referrer the referrer
   */
  public DataSubmitter(BrowserCallback callback, MozillaBrowserCanvas canvas, int requestType, String url, byte[] postData, String headers, String referrer) {
    super(canvas); 
    owner= callback;
    this.requestType= requestType;
    this.url= url;
    this.postData= postData;
    this.headers= headers;
    this.referrer= referrer;
  }

  /**
   * pass the data to the callback
   * @return boolean false to indicate there are no further parts to this task, true to indicate that more are added
   */
  public boolean execute() {
    owner.handleRequest(canvas.getPointer(), requestType, url, postData, headers, referrer);
    return false;
  }
}
