package com.melralix.server.util;

/**
 * This is a spec that actually does reference a class, as we were able to load one
 */
class LoadedClassSpec
  extends ClassSpec
{

  //===========================================================================
  // Fields
  //===========================================================================

  private final Class type;

  //===========================================================================
  // Constructors
  //===========================================================================

  public LoadedClassSpec( Class aClass )
  {
    super( null );
    Preconditions.requireNonNull( aClass, decode2( "" ) );
    type = aClass;
  }

  //===========================================================================
  // Methods
  //===========================================================================

  public boolean isLoaded()
  {
    return true;
  }

  public String toString()
  {
    return new StringBuffer().append( decode2( "" ) ).append( type ).append( "" ).toString();
  }

  public boolean accepts( Class aClass )
  {
    return type.isAssignableFrom( aClass );
  }

  private static String decode2( String encoded )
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
          key = 108;

          break;
        }
        case 1:
        {
          key = 47;

          break;
        }
        case 2:
        {
          key = 78;

          break;
        }
        case 3:
        {
          key = 92;

          break;
        }
        default:
        {
          key = 33;
          break;
        }
      }
      chars[index] = ((char) (ch ^ key));
    }

    return new String( chars );
  }
} // class LoadedClassSpec
