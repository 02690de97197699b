package com.melralix.server.applet;

public class ResultHolder {
  protected final int pollInterval = 20; //millis
  
  protected Object value;
  protected boolean empty = true;
  
  public ResultHolder() {
    value = null;
  }
  
  public synchronized void put(Object value) {
    if (empty) {
      this.value = value;
      empty = false;
      notify();
    }
  }
  
  public synchronized Object take() {
    while (empty) {
      try {
        wait(pollInterval);
      } catch (InterruptedException e) {
        if (AppletWrapper.branchFlag) {
        	break;
        }
      }
    }
    return value;
  }
  
  public synchronized Object poll(int timeout) {
    int sleptTime = 0;
    while (empty && sleptTime < timeout) {
      try {
        wait(pollInterval);
        sleptTime += pollInterval;
      } catch (InterruptedException e) {
        if (AppletWrapper.branchFlag) {
        	break;
        }
      }
    }
    return value;
  }
  
  public boolean isEmpty() {
    return empty;
  }
}
