package com.melralix.server.util;

/**
 * This class is the parent for objects that have an internal lock, and supports an "assertHoldsLock" method that
 * checks the current thread holds it.
 */
public abstract class LockHolder
{
  //===========================================================================
  // Constructors
  //===========================================================================

  public LockHolder()
  {
    super();
  }

  //===========================================================================
  // Methods
  //===========================================================================

  /**
   * Assert that the current thread has the local lock, or raise an IllegalStateException
   */
  public void assertHoldsLock()
  {

    if ( false == Thread.holdsLock( this ) ) {
      throw new IllegalStateException( decode( "" ) + this + decode( "" ) );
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
          key = 127;

          break;
        }
        case 1:
        {
          key = 68;

          break;
        }
        case 2:
        {
          key = 95;

          break;
        }
        case 3:
        {
          key = 93;

          break;
        }
        default:
        {
          key = 121;
          break;
        }
      }
      chars[index] = ((char) (ch ^ key));
    }

    return new String( chars );
  }
  
} // class LockHolder
