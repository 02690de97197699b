package com.melralix.server;

import com.melralix.server.pointer.PluginPortPointer;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class PluginShutdown extends AsyncCanvasTask {

  private final PluginPortPointer[] ports;
  
  public PluginShutdown(PluginPortPointer[] ports) {
    super(null);
    this.ports= ports;
  }

  /**
   * Shuts down every given plugin port on the native side
   * @return boolean false to indicate there are no further parts to this task
   */
  public boolean execute() {
    if (ports != null) {
      // a fresh panel only supplies the lock object
      JPanel panel= new JPanel();
      for (int i= 0; i < ports.length; i++) {
        NativeMozillaLibrary.shutdownPlugin(ports[i], panel.getTreeLock(), SwingUtilities.isEventDispatchThread());
      }
    }
    setResult(new Object());
    return false;
  }
}
