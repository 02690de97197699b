package com.melralix.server;

import com.melralix.server.pointer.MozillaPointer;

interface BrowserCallback
{
  public abstract void handleRequest(MozillaPointer p, int type, String url, byte[] data, String headers, String referrer);
  
  public abstract void handleEvent(String url, String cookie);
}
