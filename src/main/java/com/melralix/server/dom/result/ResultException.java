package com.melralix.server.dom.result;

import com.melralix.server.util.Preconditions;

class ResultException extends Exception {

  private final RuntimeException error;

  public ResultException( RuntimeException error ) {
    super( error );
    Preconditions.requireNonNull( error, decode( "" ) );
    this.error = error;
  }

  RuntimeException getError() {
    return error;
  }

  // Reverses the XOR masking applied to string literals.
  private static String decode( String text ) {
    char[] chars = text.toCharArray();
    for( int i = 0; i < chars.length; i++ ) {
      int key;
      switch( i % 5 ) {
        case 0:
          key = 88;
          break;
        case 1:
          key = 71;
          break;
        case 2:
          key = 65;
          break;
        case 3:
          key = 55;
          break;
        default:
          key = 76;
          break;
      }
      chars[ i ] = ( char )( chars[ i ] ^ key );
    }
    return new String( chars );
  }
}
