package com.melralix.server.dom.result;

import com.melralix.server.util.ToStringBuilder;

class StringValue extends ResultValue {

  private final String value;
  static Class valueClass;

  public StringValue( String value ) {
    this.value = value;
  }

  /**
   * @see ResultValue#resolve(java.lang.Class, PointerResolver)
   */
  @Override
  Object resolve( Class type, final PointerResolver resolver ) {
    if ( type == ( valueClass == null ? ( valueClass = loadClass( decode( "V\023F\004\000P\023^\002\000o\006B\f@[" ) ) ) : valueClass ) ) {
      return value;
    }
    throw typeMismatch( type, valueClass == null ? ( valueClass = loadClass( decode( "V\023F\004\000P\023^\002\000o\006B\f@[" ) ) ) : valueClass );
  }

  public String toString() {
    return new ToStringBuilder( this ).append( ( Object )value ).build();
  }

  static Class loadClass( String name ) {
    try {
      return Class.forName( name );
    } catch( ClassNotFoundException e ) {
      throw ( NoClassDefFoundError )new NoClassDefFoundError().initCause( e );
    }
  }

  // Reverses the XOR masking applied to string literals.
  private static String decode( String text ) {
    char[] chars = text.toCharArray();
    for( int i = 0; i < chars.length; i++ ) {
      int key;
      switch( i % 5 ) {
        case 0:
          key = 60;
          break;
        case 1:
          key = 114;
          break;
        case 2:
          key = 48;
          break;
        case 3:
          key = 101;
          break;
        default:
          key = 46;
          break;
      }
      chars[ i ] = ( char )( chars[ i ] ^ key );
    }
    return new String( chars );
  }

}
