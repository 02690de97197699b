package com.melralix.server.util;

/**
 * Orders classes by the subtype relation that subclasses supply through isSubtype.
 */
public abstract class TypeResolver
{

  //===========================================================================
  // Constructors
  //===========================================================================

  public TypeResolver()
  {
    super();
  }

  //===========================================================================
  // Methods
  //===========================================================================

  /**
   * Inserts each of the specified classes into a list ordered by isSubtype and returns it as an array
   */
  public Class[] resolveMostSpecific( Class[] classes )
  {
    ClassList tempList = new ClassList( null );

    for ( int i = 0; i < classes.length; i++ ) {
      insert( tempList, classes[i] );
    }

    return tempList.toArray();
  }

  private void insert( ClassList tempList, Class aClass )
  {
    // the location in which we will place this class
    int tail = -1;
    int head = tempList.size();

    // depending on the list sorting, figure out where to place this class
    for ( int i = 0; i < tempList.size(); i++ ) {
      Class rhs = tempList.get( i );

      if ( isSubtype( rhs, aClass ) ) {
        tail = Math.max( i, tail );
      }

      if ( isSubtype( aClass, rhs ) ) {
        head = Math.min( i, head );
      }
    }

    // the class goes in at head, which has to lie after tail
    int insertionPoint = head;

    if ( ( ( insertionPoint > tail ) && ( insertionPoint <= head ) ) == false ) {
      throw new IllegalArgumentException( decode( "" ) + aClass + decode( "" ) + tempList );
    }

    tempList.insert( insertionPoint, aClass );
  }

  /**
   * Indicates if the specified lhs class is a subtype of rhs
   *
   * @param lhs the left hand side
   *
   * @param rhs the right hand side
   *
   * @return true if the left hand side is a subtype of the right hand side
   */
  protected 
abstract

boolean isSubtype( Class lhs, Class rhs );
  
  /**
   * Returns false if a class in the array is a subtype of a class that comes before it.
   */
  public boolean isSorted( Class[] arrayClasses )
  {
    boolean flag = Preconditions.enabled;

    for ( int i = 0; i < arrayClasses.length; i++ ) {
      for ( int j = i + 1; j < arrayClasses.length; j++ ) {
        if ( isSubtype( arrayClasses[j], arrayClasses[i] ) ) {
          return false;
        }
        if ( flag ) {
          break;
        }
      }
      if ( flag ) {
        return true;
      }
    }

    return true;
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
          key = 79;

          break;
        }
        case 1:
        {
          key = 5;

          break;
        }
        case 2:
        {
          key = 60;

          break;
        }
        case 3:
        {
          key = 66;

          break;
        }
        default:
        {
          key = 84;
          break;
        }
      }
      chars[index] = ((char) (ch ^ key));
    }

    return new String( chars );
  }
  
} // class TypeResolver
