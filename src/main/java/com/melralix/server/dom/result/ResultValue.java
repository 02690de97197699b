package com.melralix.server.dom.result;

import com.melralix.server.MozillaBrowserCanvas;

import java.util.Arrays;

abstract class ResultValue {

  abstract Object resolve( Class type, PointerResolver resolver )
    throws ResultException;

  protected RuntimeException newError( final String message,
                                       final Throwable cause )
  {
    return new RuntimeException( message, cause );
  }

  protected RuntimeException newError( final String message ) {
    return newError( message, null );
  }

  protected RuntimeException typeMismatch( Class type, String detail ) {
    //when trying to resolve a value, if not of the correct type, throws exception
    //here we get a chance to return at least some information
    boolean debug = DomResolver.debugMode;
    RuntimeException error = newError(   decode( "" )
                                       + type
                                       + decode( "" )
                                       + decode( "" )
                                       + detail );
    if( debug ) {
      MozillaBrowserCanvas.stateCounter++;
    }
    return error;
  }

  protected RuntimeException typeMismatch( final Class type, Class[] compatible) {
    return typeMismatch( type, Arrays.asList( compatible ).toString() );
  }

  protected RuntimeException typeMismatch( final Class type, Class compatible ) {
    return typeMismatch( type, new Class[] { compatible } );
  }

  // Reverses the XOR masking applied to string literals.
  private static String decode( String text ) {
    char[] chars = text.toCharArray();
    for( int i = 0; i < chars.length; i++ ) {
      int key;
      switch( i % 5 ) {
        case 0:
          key = 55;
          break;
        case 1:
          key = 126;
          break;
        case 2:
          key = 113;
          break;
        case 3:
          key = 45;
          break;
        default:
          key = 52;
          break;
      }
      chars[ i ] = ( char )( chars[ i ] ^ key );
    }
    return new String( chars );
  }
}
