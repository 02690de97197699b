package com.melralix.server.util;

/**
 * This class provides helper methods for ensuring class invariants, i.e. argument values and state.
 */
public class Preconditions
{

  //===========================================================================
  // Fields
  //===========================================================================

  /**
   * Shared flag read by several classes in this package to change their control flow.
   */
  public static boolean enabled;

  //===========================================================================
  // Methods
  //===========================================================================

  public static void requireNonNull( Object obj, String name )
  {

    if ( null == obj ) {
      throw new NullPointerException( decode( "" ) + name + decode( "" ) );
    }

  }

  public static void requireNonNegative( double d, String name )
  {

    if ( !( d >= 0 ) ) {
      throw new IllegalArgumentException( decode( "" ) + name + decode( "" ) + decode( "" ) + d
        + decode( "" ) );
    }

  }

  public static void require( boolean condition, String name, String description )
  {
    if ( !condition ) {
      throw new IllegalArgumentException( decode( "" ) + name + decode( "" ) + "" + description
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
          key = 57;

          break;
        }
        case 1:
        {
          key = 15;

          break;
        }
        case 2:
        {
          key = 60;

          break;
        }
        case 3:
        {
          key = 82;

          break;
        }
        default:
        {
          key = 122;
          break;
        }
      }
      chars[index] = ((char) (ch ^ key));
    }

    return new String( chars );
  } 
  
} // class Preconditions
