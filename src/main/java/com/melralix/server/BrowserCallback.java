package com.melralix.server;

import com.melralix.server.pointer.MozillaPointer;

interface BrowserCallback
{
  public abstract void handleRequest(MozillaPointer paramMozillaPointer, int paramInt, String paramString1, byte[] paramArrayOfByte, String paramString2, String paramString3);
  
  public abstract void handleEvent(String paramString1, String paramString2);
}
