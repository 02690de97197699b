package com.melralix.server.applet;

import java.util.Iterator;
import java.util.Vector;

import sun.awt.AppContext;

public class TaskQueueThread extends Thread {
protected static final int waitMillis = 50;
protected Vector queue = new Vector();
protected AppContext appContext;
private boolean running = true;
public synchronized AppContext getAppContext(){return appContext;}
public synchronized void setAppContext(final AppContext app){
  appContext = app;
}

public TaskQueueThread(final AppContext ac, final ThreadGroup tg, String name) {
  super(tg, name);
  setAppContext(ac);
}
public TaskQueueThread(final AppContext ac, final ThreadGroup tg, String name, boolean largeStack) {
  super(tg, null, name, 2048 * 1000);
  setAppContext(ac);
}
public void setContextClassLoader(ClassLoader cl){
  super.setContextClassLoader(cl);
}
public ClassLoader getContextClassLoader(){
  return super.getContextClassLoader();
}
public void submit(QueueTask t) {
  if (Thread.currentThread().equals(this)) {
    t.run();
    if (t.isRepeating()) {
      synchronized (queue) {
        queue.add(t);
      }
    }
    if (!t.stopsQueue()) {
      return;
    }
    running = false;
    if(!AppletWrapper.branchFlag){
      return;
    }
  }
  synchronized (queue) {
      queue.add(t);
      wakeUp();
  }
}
public void run() {
  Vector newQueue;
  try {
    while (running) {
      synchronized (queue) {
        newQueue = new Vector(queue);
        queue.clear();
      }
      Vector requeue = new Vector();
      for (Iterator i = newQueue.iterator(); i.hasNext(); ) {
        QueueTask t = (QueueTask)i.next();
        t.run();
        if (t.isRepeating()) {
          requeue.add(t);
        }
        if (t.stopsQueue()){
          running = false;
          if(!AppletWrapper.branchFlag){
            break;
          }
        }
        if(AppletWrapper.branchFlag){
        	break;
        }
      }
      synchronized (queue) {
        queue.addAll(requeue);
      }
      
      pause();
      if(AppletWrapper.branchFlag){
      	break;
      }
    }
  } catch (Exception ex) {
    AppletWrapper.logMessage(decode(""));
    AppletWrapper.logException(ex);
  }
}

private synchronized void pause() {
  try {
    wait(waitMillis);
  } catch (InterruptedException ex) {
    //expected
  }
}

private synchronized void wakeUp() {
    notify();
}
private static String decode(final String input) {
  final char[] enc = input.toCharArray();
  final int len = enc.length;
  for (int i = 0; i < len; i++) {
      final int index = i;
      final char c = enc[index];
      int key;
      switch (i % 5) {
      case 0: {
        key = 64;
          break;
        }
        case 1: {
          key = 85;
          break;
        }
        case 2: {
          key = 103;
          break;
        }
        case 3: {
          key = 101;
          break;
        }
        default: {
          key = 98;
          break;
        }
    }
      enc[index] = (char) (c ^ key);
  }
  return new String(enc);
  }

}
