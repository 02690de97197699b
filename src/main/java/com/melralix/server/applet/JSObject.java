/*
 * Each method locks the given object, checks the window through target, and forwards the same
 * arguments to it, returning its result.
 */
package com.melralix.server.applet;

import netscape.javascript.JSException;

/**
 * The window object of an applet's page for the old applet path. It calls the browser's window
 * object when that is a JSObject, holding the given lock.
 */
public class JSObject extends netscape.javascript.JSObject {
  private final Object window;
  private final Object lock;

  public JSObject(Object window, Object lock) {
    this.window = window;
    this.lock = lock;
  }

  private netscape.javascript.JSObject target() {
    // A window that is null or of another type makes every method throw JSException before
    // anything is forwarded.
    if (!(window instanceof netscape.javascript.JSObject)) {
      throw new JSException();
    }
    return (netscape.javascript.JSObject) window;
  }

  public Object eval(String script) {
    // Holding the lock during the forwarded call keeps these calls from overlapping with other
    // code that locks the same object.
    synchronized (lock) {
      return target().eval(script);
    }
  }

  public Object getMember(String name) {
    synchronized (lock) {
      return target().getMember(name);
    }
  }

  public Object getSlot(int index) {
    synchronized (lock) {
      return target().getSlot(index);
    }
  }

  public void setMember(String name, Object value) {
    synchronized (lock) {
      target().setMember(name, value);
    }
  }

  public void setSlot(int index, Object value) {
    synchronized (lock) {
      target().setSlot(index, value);
    }
  }

  public void removeMember(String name) {
    synchronized (lock) {
      target().removeMember(name);
    }
  }

  public Object call(String methodName, Object[] args) {
    synchronized (lock) {
      return target().call(methodName, args);
    }
  }
}
