/*
 * Pure int tests: whether a value fits in a char, and whether any bit of a mask is set.
 */
package com.melralix.server.util;

public final class IntUtil
{
  private IntUtil()
  {
  }

  public static boolean fitsInChar( int value )
  {
    return value >= 0 && value <= 0xFFFF;
  }

  public static boolean hasFlag( int value, int flag )
  {
    return ( value & flag ) != 0;
  }
}
