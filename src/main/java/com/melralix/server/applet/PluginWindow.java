package com.melralix.server.applet;

import com.melralix.server.pointer.PluginPortPointer;

import java.awt.Frame;

/** The frame that shows an applet over the browser's plugin port (old applet path). */
class PluginWindow {
  private final PluginPortPointer port;
  private final Frame frame = new Frame();

  PluginWindow(PluginPortPointer port) {
    this.port = port;
  }

  public Frame getFrame() {
    return frame;
  }

  /** Gives the frame the size of the applet's area. */
  public void attach(AppletWrapper aw) {
    frame.setSize(AppletWrapper.getWidth(aw), AppletWrapper.getHeight(aw));
  }
}
