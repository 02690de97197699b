/*
 * Supplies a fixed user name and password, but only for proxy authentication requests.
 */
package com.melralix.server.applet;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

/** Answers the proxy's password requests of applet connections. */
public class ProxyAuthenticator extends Authenticator {
  private final String user;
  private final String password;

  public ProxyAuthenticator(String user, String password) {
    this.user = user;
    this.password = password;
  }

  protected PasswordAuthentication getPasswordAuthentication() {
    // Server requests, or a missing user name, get null, meaning no credentials are given.
    if (getRequestorType() != RequestorType.PROXY || user == null) {
      return null;
    }
    // A null password becomes an empty char array.
    return new PasswordAuthentication(user, password == null ? new char[0] : password.toCharArray());
  }
}
