package com.melralix.server.util;

/**
 * Utilities for converting code points to chars.
 */
public class CodePoints
{

  //===========================================================================
  // Fields
  //===========================================================================

  private static final int    LOW_SURROGATE_START       = '\uDC00';

  private static final int    HIGH_SURROGATE_START      = '\uD800';

  //===========================================================================
  // Constructors
  //===========================================================================

  private CodePoints()
  {
    super();
  }

  //===========================================================================
  // Methods
  //===========================================================================

  /**
   * Converts a code point to one char, or to a surrogate pair for supplementary code points.
   */
  public static char[] toChars( int codePoint ) throws IllegalArgumentException
  {

    if ( CodePointRanges.isSingleChar( codePoint ) ) {
      return new char[] { (char) codePoint };
    }

    if ( ( codePoint > 0xffff ) && ( codePoint <= 0x10ffff ) ) {
      int uhc = codePoint - 0x10000;
      return new char[] { (char) ( HIGH_SURROGATE_START + ( uhc >> 10 ) ),
        (char) ( LOW_SURROGATE_START + ( uhc & 0x3ff ) ) };
    } else {
      throw new IllegalArgumentException( decode( "" ) + Integer.toHexString( codePoint ) );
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
          key = 58;

          break;
        }
        case 2:
        {
          key = 79;

          break;
        }
        case 3:
        {
          key = 57;

          break;
        }
        default:
        {
          key = 65;
          break;
        }
      }
      chars[index] = ((char) (ch ^ key));
    }

    return new String( chars );
  }  
  
} // class CodePoints
