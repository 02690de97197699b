package com.melralix.server.applet;

/** A task for a TaskQueueThread. */
public abstract class QueueTask implements Runnable {
  /** Whether the task stays queued after it ran. */
  public boolean isRepeating() {
    return false;
  }

  /** Whether the queue stops after the task. */
  public boolean stopsQueue() {
    return false;
  }
}
