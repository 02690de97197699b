package com.melralix.server.dom.result;

import com.melralix.server.dom.marshal.UserObject;
import com.melralix.server.util.Preconditions;

class UserObjectValue extends ResultValue {

  private final UserObject userObject;

  public UserObjectValue( UserObject userObject ) {
    Preconditions.requireNonNull( userObject, decode( "" ) );
    this.userObject = userObject;
  }

  /**
   * @see com.melralix.server.dom.result.ResultValue#resolve(java.lang.Class, PointerResolver)
   */
  @Override
  Object resolve( Class type, PointerResolver resolver ) {
    if ( !userObject.isAssignableTo( type ) ) {
      throw newError( decode( "" )
                      + userObject
                      + decode( "" )
                      + decode( "" )
                      + type
                      + "" );
    }
    return userObject.getObject();
  }

  // Reverses the XOR masking applied to string literals.
  private static String decode( String text ) {
    char[] chars = text.toCharArray();
    for( int i = 0; i < chars.length; i++ ) {
      int key;
      switch( i % 5 ) {
        case 0:
          key = 45;
          break;
        case 1:
          key = 70;
          break;
        case 2:
          key = 98;
          break;
        case 3:
          key = 91;
          break;
        default:
          key = 93;
          break;
      }
      chars[ i ] = ( char )( chars[ i ] ^ key );
    }
    return new String( chars );
  }

}
