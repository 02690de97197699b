package com.melralix.server;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseAdapter
  extends WindowAdapter
{
  private final BrowserFrame owner;
  
  WindowCloseAdapter(BrowserFrame owner)
  {
    this.owner = owner;
  }
  
  public void windowClosing(WindowEvent windowEvent)
  {
    this.owner.closeWindow();
  }
}
