/*
 * Builds java.net.URL objects without checked exceptions: a MalformedURLException is checked, so
 * ExceptionWrapper.wrap wraps it as the cause of a new RuntimeException.
 */
package com.melralix.server.util;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * URL helpers that throw unchecked exceptions.
 */
public final class UrlUtil
{
  private UrlUtil()
  {
  }

  public static URL toUrl( String spec )
  {
    try {
      return new URL( spec );
    } catch ( MalformedURLException e ) {
      throw ExceptionWrapper.wrap( e );
    }
  }

  public static URL resolve( URL base, String relative )
  {
    try {
      // The relative spec is resolved against base by the two-argument java.net.URL constructor.
      return new URL( base, relative );
    } catch ( MalformedURLException e ) {
      throw ExceptionWrapper.wrap( e );
    }
  }
}
