package com.melralix.server;

import com.melralix.server.swing.SwingWindow;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.event.AWTEventListener;
import java.awt.event.FocusEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.lang.ref.WeakReference;

class CanvasFocusTracker
  implements AWTEventListener, WindowFocusListener
{
  WeakReference canvasRef;
  RequestDispatcher dispatcher;
  boolean suppressed = false;
  Component lastFocused = null;
  boolean focusActive = false;
  boolean pendingBlur = false;
  
  public CanvasFocusTracker(MozillaBrowserCanvas canvas, RequestDispatcher dispatcher)
  {
    this.canvasRef = new WeakReference(canvas);
    this.dispatcher = dispatcher;
  }
  
  void markPendingBlur() {
    this.pendingBlur = true;
  }

  public void eventDispatched(AWTEvent event)
  {
    int i = NativeMozillaLibrary.flowFlag;
    MozillaBrowserCanvas canvas = (MozillaBrowserCanvas)this.canvasRef.get();
    if ((canvas == null) || (!(event instanceof FocusEvent))) return;
    FocusEvent focusEvent = (FocusEvent)event;
    Component component = (Component)event.getSource();
    if (focusEvent.getID() != FocusEvent.FOCUS_GAINED) return;
    if (isWithinCanvas(component, canvas)) {
      if (this.focusActive) return;
      this.focusActive = true;
      canvas.acquireFocus();
      if (i == 0) return;
    }
    if ((this.focusActive) && (!this.pendingBlur)) {
      this.focusActive = false;
      canvas.releaseFocus();
      if (i == 0) return;
    }
    this.pendingBlur = false;
  }

  public boolean isWithinCanvas(Component component, MozillaBrowserCanvas canvas)
  {
    int i = NativeMozillaLibrary.flowFlag;
    Component ancestor = component;
    while ((ancestor != null) && (ancestor != canvas)) {
      if ((ancestor instanceof SwingWindow)) {
        // A native window continues the walk at the component it belongs to
        ancestor = ((SwingWindow)ancestor).getCanvas();
        if (i == 0) continue;
      }
      ancestor = ancestor.getParent();
      if (i != 0) break;
    }
    return ancestor == canvas;
  }

  public void windowGainedFocus(WindowEvent e) {}

  public void windowLostFocus(WindowEvent e) {}
}
