/*
 * When run, schedules an AppletShowTask built from itself on the AWT event queue; that task can
 * reach the stored start task through getStartTask.
 */
package com.melralix.server.applet;

import java.awt.EventQueue;

class DeferredShowTask extends QueueTask {
  private final AppletStartTask startTask;

  DeferredShowTask(final AppletStartTask startTask) {
    this.startTask = startTask;
  }

  public void run() {
    EventQueue.invokeLater(new AppletShowTask(this));
  }

  static AppletStartTask getStartTask(DeferredShowTask t) {
    return t.startTask;
  }
}
