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
  
  public CanvasFocusTracker(MozillaBrowserCanvas paramMozillaBrowserCanvas, RequestDispatcher paramRequestDispatcher)
  {
    this.canvasRef = new WeakReference(paramMozillaBrowserCanvas);
    this.dispatcher = paramRequestDispatcher;
  }
  
  void markPendingBlur() {
    this.pendingBlur = true;
  }

  public void eventDispatched(AWTEvent paramAWTEvent)
  {
    int i = NativeMozillaLibrary.flowFlag;
    MozillaBrowserCanvas localMozillaBrowserCanvas = (MozillaBrowserCanvas)this.canvasRef.get();
    if ((localMozillaBrowserCanvas == null) || (!(paramAWTEvent instanceof FocusEvent))) return;
    FocusEvent localFocusEvent = (FocusEvent)paramAWTEvent;
    Component localComponent = (Component)paramAWTEvent.getSource();
    if (localFocusEvent.getID() != FocusEvent.FOCUS_GAINED) return;
    if (isWithinCanvas(localComponent, localMozillaBrowserCanvas)) {
      if (this.focusActive) return;
      this.focusActive = true;
      localMozillaBrowserCanvas.acquireFocus();
      if (i == 0) return;
    }
    if ((this.focusActive) && (!this.pendingBlur)) {
      this.focusActive = false;
      localMozillaBrowserCanvas.releaseFocus();
      if (i == 0) return;
    }
    this.pendingBlur = false;
  }

  public boolean isWithinCanvas(Component paramComponent, MozillaBrowserCanvas paramMozillaBrowserCanvas)
  {
    int i = NativeMozillaLibrary.flowFlag;
    Component localComponent = paramComponent;
    while ((localComponent != null) && (localComponent != paramMozillaBrowserCanvas)) {
      if ((localComponent instanceof SwingWindow)) {
        // A native window continues the walk at the component it belongs to
        localComponent = ((SwingWindow)localComponent).getCanvas();
        if (i == 0) continue;
      }
      localComponent = localComponent.getParent();
      if (i != 0) break;
    }
    return localComponent == paramMozillaBrowserCanvas;
  }

  public void windowGainedFocus(WindowEvent paramWindowEvent) {}

  public void windowLostFocus(WindowEvent paramWindowEvent) {}
}
