package com.melralix.server;

import com.melralix.swing.ProxySetting;

/**
 * Sets the proxy server of each protocol the setting names
 */
class SetProxyTask extends CanvasAction {

  static final String TYPE_PREF= "network.proxy.type";

  /** protocol bits of ProxySetting and the preference names of their servers */
  private static final int[] PROTOCOLS= { ProxySetting.PROTOCOL_HTTP, ProxySetting.PROTOCOL_FTP, ProxySetting.PROTOCOL_HTTPS,
      ProxySetting.PROTOCOL_SOCKS, ProxySetting.PROTOCOL_GOPHER };

  /**
   * Index-aligned with PROTOCOLS: PREFS[i] is the server preference of PROTOCOLS[i], so both
   * arrays must be reordered together.
   */
  private static final String[] PREFS= { "network.proxy.http", "network.proxy.ftp", "network.proxy.ssl",
      "network.proxy.socks", "network.proxy.gopher" };

  private final ProxySetting setting;

  public SetProxyTask(MozillaBrowserCanvas canvas, ProxySetting setting) {
    super(canvas);
    this.setting= setting;
  }

  public boolean execute() {
    // A null server is written as an empty string.
    String server= setting.getServer() == null ? "" : setting.getServer();
    for (int i= 0; i < PROTOCOLS.length; i++) {
      // Every set bit writes its server and "_port" preference; HTTP|HTTPS sets network.proxy.http
      // and network.proxy.ssl, both with the same port.
      if ((setting.getProtocol() & PROTOCOLS[i]) != 0) {
        NativeMozillaLibrary.setStringPref(PREFS[i], server);
        NativeMozillaLibrary.setIntPref(PREFS[i] + "_port", setting.getPort());
      }
    }
    return false;
  }
}
