package com.melralix.server.util;

import com.melralix.server.log.DebugLog;

/**
 * Drops exceptions that must not stop the caller; they are logged when debug logging is on.
 */
public final class ExceptionSwallower
{
  private ExceptionSwallower()
  {
  }

  public static void swallow( Throwable t )
  {
    DebugLog.log( String.valueOf( t ) );
  }
}
