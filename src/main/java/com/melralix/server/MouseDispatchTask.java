package com.melralix.server;

import com.melralix.server.pointer.SwingWindowPointer;

import java.awt.event.MouseEvent;

/**
 * Asynchronous mouse action processor
 */
public class MouseDispatchTask extends CanvasAction {

  private final SwingWindowPointer pointer;
  private MouseEvent event;
  /**
   * 5 marks a wheel event; execute uses it to choose the scroll call over the click call.
   */
  private final int kind;
  private final int x;
  private final int y;

  private int rotationX;
  private int deltaX;
  private int deltaY;
  private int deltaZ;
  private int scrollType;

  /**
   * @param canvas browser to operate on
   * @param pointer
   * @param kind
   * @param event original awt mouse event
   * @param x
   * @param y
   */
  public MouseDispatchTask(MozillaBrowserCanvas canvas, SwingWindowPointer pointer, int kind, MouseEvent event, int x, int y) {
    super(canvas);
    this.kind= kind;
    this.pointer= pointer;
    this.event= event;
    this.x= x;
    this.y= y;
  }

  /**
   * Mouse Wheel constructor
   * @param canvas
   * @param pointer
   * @param rotationX
   * @param x
   * @param y
   * @param deltaX
   * @param deltaY
   * @param deltaZ
   * @param scrollType
   */
  public MouseDispatchTask(MozillaBrowserCanvas canvas, SwingWindowPointer pointer, int rotationX, int x, int y, int deltaX, int deltaY, int deltaZ, int scrollType) {
    super(canvas);
    // Kind 5 sends execute down the scroll path and leaves event null. A click constructed with
    // kind 5 would also go there, with all deltas zero.
    this.kind= 5;
    this.pointer= pointer;
    this.rotationX= rotationX;
    this.x= x;
    this.y= y;
    this.deltaX= deltaX;
    this.deltaY= deltaY;
    this.deltaZ= deltaZ;
    this.scrollType= scrollType;
  }

  /**
   * call native mouse method
   * @return boolean false to indicate there are no further parts to this task, true to indicate that more are added
   */
  public boolean execute() {
    if (kind == 5)
    {
      // The native call takes deltaX before rotationX, unlike the constructor, so the argument
      // order here must be kept.
      NativeMozillaLibrary.dispatchMouseScrollEvent(pointer, x, y, deltaX, rotationX, deltaY, deltaZ, scrollType);
      return false;
    }
    
    // Needs a non-null event, which only the click constructor supplies.
    NativeMozillaLibrary.dispatchMouseEvent(pointer, x, y, event.getClickCount(), event.getButton(),
        event.getModifiers(), kind, event.isPopupTrigger(), event.isShiftDown(), event.isControlDown());

    return false;
  }
}
