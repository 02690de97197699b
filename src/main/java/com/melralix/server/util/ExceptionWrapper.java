package com.melralix.server.util;

/**
 * Turns checked exceptions into unchecked ones, for callers that cannot declare them.
 */
public final class ExceptionWrapper
{
  private ExceptionWrapper()
  {
  }

  /**
   * Returns the throwable itself if it is unchecked, else a RuntimeException caused by it
   */
  public static RuntimeException wrap( Throwable t )
  {
    if ( t instanceof RuntimeException ) {
      return (RuntimeException) t;
    }
    return new RuntimeException( t );
  }

  public static RuntimeException wrap( String message, Throwable t )
  {
    return new RuntimeException( message, t );
  }

  public static RuntimeException withMessage( String message, Throwable t )
  {
    return new RuntimeException( message, t );
  }
}
