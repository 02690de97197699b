package com.melralix.server;

import com.melralix.server.draw.DrawCallback;

class CanvasDrawCallback
  implements DrawCallback
{
  private final MozillaBrowserCanvas canvas;
  
  CanvasDrawCallback(MozillaBrowserCanvas paramMozillaBrowserCanvas)
  {
    this.canvas = paramMozillaBrowserCanvas;
  }
  
  public boolean onDraw(double paramDouble)
  {
    return MozillaBrowserCanvas.shouldAntialiasTextFor(this.canvas, paramDouble);
  }
}
