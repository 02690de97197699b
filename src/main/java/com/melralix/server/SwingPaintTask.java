package com.melralix.server;

import com.melralix.server.pointer.SwingWindowPointer;

import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Paints the updates on the given graphics context.
 */
public class SwingPaintTask extends AsyncCanvasTask {

  private final Graphics graphics;

  private final Rectangle bounds;

  private final SwingWindowPointer pointer;

  private final Object handle;

  private final Object token;

  /**
   * Constructor.
   * @param canvas the canvas calling on
   * @param bounds rectangle of the updates
   * @param graphics graphics target environment
   */
  public SwingPaintTask(MozillaBrowserCanvas canvas, SwingWindowPointer pointer, Rectangle bounds, Graphics graphics,
      Object handle, Object token) {
    super(canvas);
    this.pointer= pointer;
    this.bounds= bounds;
    this.graphics= graphics;
    this.handle= handle;
    this.token= token;
    MozillaThreads.setWaitLock(this.token);
  }

  /**
   * paint the graphics
   * @return false to not write more paint updates
   */
  public boolean execute() {
    if (pointer.isValid()) {
      if (MozillaThreads.isBusy() && !BrowserFactory.isDirectPaint()) {
        // run this call as synchronized action on mozillathread
        TaskQueue.submitAndWait(new PaintRunnable(pointer, bounds, graphics, token));
        return false;
      }

      // call the native mozilla paint method
      NativeMozillaLibrary.startSwingWindowPaint(pointer, bounds.x, bounds.y, bounds.width, bounds.height,
          graphics, handle, token);
    }

    return false;

  }

  public static void paintNow(SwingWindowPointer pointer, int x, int y, int width, int height, Graphics graphics) {
    NativeMozillaLibrary.startSwingWindowPaintNow(pointer, x, y, width, height, graphics);

  }
}
