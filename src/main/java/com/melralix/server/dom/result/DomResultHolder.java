package com.melralix.server.dom.result;

import com.melralix.server.MozillaBrowserCanvas;
import com.melralix.server.dom.marshal.UserObject;
import com.melralix.server.pointer.SupportsPointer;
import com.melralix.server.pointer.managed.ManagedSupportsPointer;
import com.melralix.server.pointer.managed.SupportsPointerManager;
import com.melralix.server.util.Preconditions;
import com.melralix.server.util.ToStringBuilder;

public class DomResultHolder implements SupportsPointerManager {

  private final Object lock = new Object();
  private final SupportsPointerManager pointerManager;
  private ResultValue result = null;

  public DomResultHolder( SupportsPointerManager pointerManager ) {
    this.pointerManager = pointerManager;
  }

  public void addLong( long value ) {
    setResult( new LongValue( value ) );
  }

  public void addFloat( float value ) {
    setResult( new FloatValue( value ) );
  }

  public void addString( String value ) {
    setResult( new StringValue( value ) );
  }

  public void addPointer( ManagedSupportsPointer pointer, String name ) {
    Preconditions.requireNonNull( pointer, decode( "" ) );
    setResult( new PointerValue( pointer, name ) );
  }

  public void addNull() {
    setResult( new NullValue() );
  }

  public void addUserObject( UserObject value ) {
    setResult( new UserObjectValue( value ) );
  }

  public void addVoid() {
    setResult( new VoidValue() );
  }

  public void addException( long id,
                            int kind,
                            int code,
                            final String message,
                            String detail ) {
    setResult( new ErrorValue( id, kind, code, message, detail ) );
  }

  public ManagedSupportsPointer manage( SupportsPointer pointer ) {
    return pointerManager.manage( pointer );
  }

  ////////////////////////////////////////////////////////////////////////////////
  // internal helpers
  ResultValue getResult() {
    synchronized( lock ) {
      if( !hasResult() ) {
        throw new IllegalStateException( decode( "" ) );
      }
      return result;
    }
  }

  public boolean hasResult() {
    synchronized( lock ) {
      return this.result != null;
    }
  }

  private void setResult( ResultValue result ) {
    synchronized( lock ) {
      if( !this.hasResult() ) {
        this.result = result;
        if( !DomResolver.debugMode ) {
          return;
        }
      }
      throw new IllegalStateException( decode( "" ) );
    }
  }

  public String toString() {
    boolean debug = DomResolver.debugMode;
    String text;
    synchronized( lock ) {
      text = new ToStringBuilder( this ).append( result ).build();
    }
    if( MozillaBrowserCanvas.stateCounter != 0 ) {
      DomResolver.debugMode = !debug;
    }
    return text;
  }

  // Reverses the XOR masking applied to string literals.
  private static String decode( String text ) {
    char[] chars = text.toCharArray();
    for( int i = 0; i < chars.length; i++ ) {
      int key;
      switch( i % 5 ) {
        case 0:
          key = 52;
          break;
        case 1:
          key = 93;
          break;
        case 2:
          key = 26;
          break;
        case 3:
          key = 37;
          break;
        default:
          key = 20;
          break;
      }
      chars[ i ] = ( char )( chars[ i ] ^ key );
    }
    return new String( chars );
  }
}
