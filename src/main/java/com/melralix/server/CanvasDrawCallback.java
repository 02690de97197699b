package com.melralix.server;

import com.melralix.server.draw.DrawCallback;

class CanvasDrawCallback
  implements DrawCallback
{
  private final MozillaBrowserCanvas canvas;
  
  CanvasDrawCallback(MozillaBrowserCanvas canvas)
  {
    this.canvas = canvas;
  }
  
  public boolean onDraw(double rasterCellHeight)
  {
    return MozillaBrowserCanvas.shouldAntialiasTextFor(this.canvas, rasterCellHeight);
  }
}
