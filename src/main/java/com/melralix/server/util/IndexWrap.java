package com.melralix.server.util;

/**
 * Wraps an index, also a negative one, into the four corners 0..3.
 */
public final class IndexWrap
{
  private IndexWrap()
  {
  }

  public static int wrap( int index )
  {
    return Math.floorMod( index, 4 );
  }
}
