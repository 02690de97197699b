/*
 * Implements IPluginService without adding any fields or methods of its own.
 */
package com.melralix.server;

import com.melralix.swing.IPluginService;

class PluginService implements IPluginService {
  PluginService() {
  }
}
