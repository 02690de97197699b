package com.melralix.server.dom.result;

import com.melralix.server.util.ToStringBuilder;

import org.w3c.dom.DOMException;
import org.w3c.dom.ranges.RangeException;

class ErrorValue extends ResultValue {

  private static final int DOM_KIND = 14;
  private static final int RANGE_KIND = 23;
  private static final long NS_ERROR_INVALID_POINTER = 2147500035L;

  private final long id;
  private int kind;
  private int code;
  private String message;
  private String detail;

  ErrorValue( long id, int kind, int code, String message, String detail ) {
    this.id = id;
    this.kind = kind;
    this.code = code;
    this.message = message;
    this.detail = detail;
  }

  /**
   * @see ResultValue#resolve(Class, PointerResolver)
   */
  @Override
  Object resolve( Class type, PointerResolver resolver ) throws ResultException {
    throw new ResultException( buildException() );
  }

  public String toString() {
    return new ToStringBuilder( this ).appendHex( id ).build();
  }

  ////////////////////////////////////////////////////////////////////////////////
  // internal helpers

  private RuntimeException buildException() {
    switch( kind ) {
      case DOM_KIND:
        return createDomException();
      case RANGE_KIND:
        return createRangeException();
      default:
        return createGenericException();
    }
  }

  private RuntimeException createGenericException() {
    if( id == NS_ERROR_INVALID_POINTER ) {
      return createIllegalArgument();
    }
    return createRuntimeException();
  }

  private DOMException createDomException() {
    return new DOMException( ( short )code, describe() );
  }

  private RangeException createRangeException() {
    return new RangeException( ( short )code, describe() );
  }

  private IllegalArgumentException createIllegalArgument() {
    return new IllegalArgumentException( describe() );
  }

  private RuntimeException createRuntimeException() {
    return new RuntimeException( decode( "" ) + describe() );
  }

  private String describe() {
    StringBuffer buffer = new StringBuffer();
    if( message != null && message.length() > 0 ) {
      buffer.append( message );
      buffer.append( " " );
    }
    buffer.append( decode( "" ) );
    buffer.append( Long.toHexString( id ) );
    buffer.append( "" );
    if( detail != null && detail.length() > 0 ) {
      buffer.append( decode( "" ) );
      buffer.append( detail );
    }
    return buffer.toString();
  }

  // Reverses the XOR masking applied to string literals.
  private static String decode( String text ) {
    char[] chars = text.toCharArray();
    for( int i = 0; i < chars.length; i++ ) {
      int key;
      switch( i % 5 ) {
        case 0:
          key = 63;
          break;
        case 1:
          key = 1;
          break;
        case 2:
          key = 70;
          break;
        case 3:
          key = 108;
          break;
        default:
          key = 68;
          break;
      }
      chars[ i ] = ( char )( chars[ i ] ^ key );
    }
    return new String( chars );
  }
}
