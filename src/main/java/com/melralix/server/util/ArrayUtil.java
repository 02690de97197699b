package com.melralix.server.util;

public final class ArrayUtil
{
  private ArrayUtil()
  {
  }

  /**
   * Reverses the array in place
   */
  public static void reverse( int[] array )
  {
    for ( int i = 0, j = array.length - 1; i < j; i++, j-- ) {
      int t = array[i];
      array[i] = array[j];
      array[j] = t;
    }
  }

  /**
   * The index that the specified one has when an array of the specified length is reversed
   */
  public static int mirrorIndex( int index, int length )
  {
    return length - 1 - index;
  }
}
