package com.melralix.server;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;

import javax.swing.JDialog;

/**
 * Helper for creating and placing modal dialogs
 */
public abstract class DialogFactory {

  /**
   * Create a basic modal dialog
   * @param c comp
   * @return JDialog
   */
  protected JDialog createDialog(Component c) {
    JDialog d= findOwnerDialog(c);

    // only platform 1 gets a buffer strategy
    if (usesBufferStrategy())
      d.createBufferStrategy(1);
    
    return d;
  }

  private boolean usesBufferStrategy() {
    return BrowserFactory.getPlatform() == 1;
  }

  private JDialog findOwnerDialog(Component c) {
    while (!(c instanceof Frame) && !(c instanceof Dialog) && c.getParent() != null) {
      c= c.getParent();
    }

    JDialog d= null;

    // if frame
    if (c instanceof Frame) {
      d= new JDialog((Frame)c, true);
    }

    // if dialog
    else if (c instanceof Dialog) {
      d= new JDialog((Dialog)c, true);
    }

    // create with null owner
    if (d == null) d= new JDialog((Frame)null, true);
    return d;
  }

  protected void centerDialog(Container host, JDialog dialog) {
    int x= 0;
    int y= 0;
    // get owner for location calculation
    if (host.isShowing()) {
      Point p= host.getLocationOnScreen();
      x= (int)p.getX() + host.getWidth() / 2 - dialog.getWidth() / 2;
      y= (int)p.getY() + host.getHeight() / 2 - dialog.getHeight() / 2;

      Dimension d= Toolkit.getDefaultToolkit().getScreenSize();

      // keep the top left corner on screen
      if (x < 0) x= 0;
      if (y < 0) y= 0;

      // move the dialog back inside the screen if required
      if (d != null) {
        if (x + dialog.getWidth() > d.width) x= d.width - dialog.getWidth();
        if (y + dialog.getHeight() > d.height) y= d.height - dialog.getHeight();
      }
    }

    // position dialog
    dialog.setLocation(x, y);
  }
}
