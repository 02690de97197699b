/*
 * Builds a PluginWindow for a plugin port through a single static method.
 */
package com.melralix.server.applet;

import com.melralix.server.pointer.PluginPortPointer;

class PluginWindowFactory {
  static PluginWindow create(PluginPortPointer port) {
    return new PluginWindow(port);
  }
}
