package com.melralix.server.util;

import java.io.File;
import java.util.Locale;

/**
 * String helpers.
 */
public final class StringUtil
{
  private StringUtil()
  {
  }

  public static boolean isEmpty( String s )
  {
    return s == null || s.length() == 0;
  }

  public static boolean contains( String s, String part )
  {
    return s.indexOf( part ) >= 0;
  }

  /**
   * Returns a string that its caller has already decoded
   */
  public static String decodeString( String s )
  {
    return s;
  }

  /**
   * Keys that are compared without case, such as applet parameter names
   */
  public static String normalizeKey( String key )
  {
    return key.trim().toLowerCase( Locale.ENGLISH );
  }

  public static String ensureSuffix( String s, String suffix )
  {
    return s.endsWith( suffix ) ? s : s + suffix;
  }

  public static String stripSuffix( String s, String suffix )
  {
    return s.endsWith( suffix ) ? s.substring( 0, s.length() - suffix.length() ) : s;
  }

  /**
   * The absolute form of a file path
   */
  public static String toPath( String path )
  {
    return new File( path ).getAbsolutePath();
  }

  public static String join( String separator, Object[] items )
  {
    StringBuffer buffer = new StringBuffer();
    for ( int i = 0; i < items.length; i++ ) {
      if ( i > 0 ) {
        buffer.append( separator );
      }
      buffer.append( items[i] );
    }
    return buffer.toString();
  }
}
