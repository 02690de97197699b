package com.melralix.server.util;

/**
 * This is a spec for a class that could not be loaded.
 */
class MissingClassSpec
  extends ClassSpec
{

  //===========================================================================
  // Fields
  //===========================================================================

  private String className;

  //===========================================================================
  // Constructors
  //===========================================================================

  public MissingClassSpec( String aClassName )
  {
    super( null );
    Preconditions.requireNonNull( aClassName, decode3( "" ) );
    className = aClassName;
  }

  //===========================================================================
  // Methods
  //===========================================================================

  public boolean isLoaded()
  {
    return false;
  }

  public String toString()
  {
    return new StringBuffer().append( decode3( "" ) ).append( className ).append( "" ).toString();
  }

  public boolean accepts( Class aClass )
  {
    return false;
  }

  private static String decode3( String encoded )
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
          key = 105;

          break;
        }
        case 1:
        {
          key = 120;

          break;
        }
        case 2:
        {
          key = 111;

          break;
        }
        case 3:
        {
          key = 67;

          break;
        }
        default:
        {
          key = 111;
          break;
        }
      }
      chars[index] = ((char) (ch ^ key));
    }

    return new String( chars );
  }
} // class MissingClassSpec
