package com.melralix.server.util;

/**
 * This class provides utilities for working with ints.
 */
public class IntCasts
{

  //===========================================================================
  // Constructors
  //===========================================================================

  private IntCasts()
  {
    super();
  }

  //===========================================================================
  // Methods
  //===========================================================================

  /**
   * Checks if a long "fits" into an int, i.e. if it's safe to cast it to an int w/out losing precision
   */
  public static boolean fitsInt( final long aLong )
  {
    return (int) aLong == aLong;
  }

  /**
   * Change a long to an int, or raise an exception if it doesn't fit.
   */
  public static int toInt( final long aLong ) throws IllegalArgumentException
  {

    if ( fitsInt( aLong ) ) {
      return (int) aLong;
    } else {
      throw new IllegalArgumentException( decode( "" ) + aLong + decode( "" ) + Long.toHexString( aLong )
        + decode( "" ) );
    }

  }

  
  private static String decode( String encoded )
  {
    final char[] chars = encoded.toCharArray();
    final int length = chars.length;

    for ( int index = 0; index < length; index++ )
    {
      final int ch = chars[index];
      final int key;
      switch ( index % 5 )
      {
        case 0:
        {
          key = 87;

          break;
        }
        case 1:
        {
          key = 124;

          break;
        }
        case 2:
        {
          key = 95;

          break;
        }
        case 3:
        {
          key = 29;

          break;
        }
        default:
        {
          key = 114;
          break;
        }
      }
      chars[index] = ((char) (ch ^ key));
    }

    return new String( chars );
  }
  
} // class IntCasts
