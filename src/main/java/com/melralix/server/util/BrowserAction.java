package com.melralix.server.util;

/**
 * An action run on behalf of the browser that yields a result.
 */
public interface BrowserAction
{
  Object execute();
}
