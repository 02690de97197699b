package com.melralix.server.dom.result;

import com.melralix.server.pointer.managed.ManagedSupportsPointer;
import com.melralix.server.util.Preconditions;
import com.melralix.server.util.ToStringBuilder;

/**
 * result that holds a pointer. The wrapper object is not created here but later by the resolver.
 */
class PointerValue extends ResultValue {

  private final ManagedSupportsPointer pointer;
  private final String name;

  PointerValue( final ManagedSupportsPointer pointer, final String name ) {
    Preconditions.requireNonNull( pointer, decode( "" ) );
    Preconditions.requireNonNull( name, decode( "" ) );
    this.pointer = pointer;
    this.name = name;
  }

  Object resolve( final Class type,  final PointerResolver resolver ) {
    Object result;
    try {
      result = resolver.resolve( pointer, name );
      checkType( type, result );
    } catch( final RuntimeException e ) {
      throw newError( name, e );
    }
    return result;
  }

  private void checkType( final Class type, final Object result ) {
    if( !type.isInstance( result ) ){
      throw newError(   decode( "" )
                      + name
                      + decode( "" ) );
    }
  }

  public String toString() {
    return new ToStringBuilder( this ).append( pointer ).append( ( Object )name ).build();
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
          key = 10;
          break;
        case 2:
          key = 107;
          break;
        case 3:
          key = 49;
          break;
        default:
          key = 89;
          break;
      }
      chars[ i ] = ( char )( chars[ i ] ^ key );
    }
    return new String( chars );
  }

}
