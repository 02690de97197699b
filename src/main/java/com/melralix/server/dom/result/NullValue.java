package com.melralix.server.dom.result;

import com.melralix.server.util.ToStringBuilder;

class NullValue extends ResultValue {

  /**
   * Null converts to any reference type; a primitive target has no null, so it fails with a type
   * mismatch.
   */
  Object resolve( final Class type, final PointerResolver resolver ) {
    // a null result can only be handed out for reference types
    if (!type.isPrimitive()) {
      return null;
    }
    throw typeMismatch( type, decode( "" ) );
  }

  public String toString() {
    return new ToStringBuilder( this ).build();
  }

  // Reverses the XOR masking applied to string literals.
  private static String decode( String text ) {
    // XOR with a key repeating every five characters, so applying it twice restores the input.
    char[] chars = text.toCharArray();
    for( int i = 0; i < chars.length; i++ ) {
      int key;
      switch( i % 5 ) {
        case 0:
          key = 55;
          break;
        case 1:
          key = 21;
          break;
        case 2:
          key = 15;
          break;
        case 3:
          key = 59;
          break;
        default:
          key = 23;
          break;
      }
      chars[ i ] = ( char )( chars[ i ] ^ key );
    }
    return new String( chars );
  }

}
