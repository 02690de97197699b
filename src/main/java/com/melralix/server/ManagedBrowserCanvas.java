package com.melralix.server;

import com.melralix.swing.IBrowserCanvas;

public abstract interface ManagedBrowserCanvas
  extends IBrowserCanvas
{
  public abstract void release();
  
  public abstract IBrowserCanvas getCanvas();
}
