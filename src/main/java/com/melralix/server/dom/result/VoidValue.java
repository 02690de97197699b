package com.melralix.server.dom.result;

/**
 * result of a native method that returns nothing
 */
class VoidValue extends ResultValue {

  Object resolve( final Class type, final PointerResolver resolver ) {
    if( type == Void.TYPE ) {
      return null;
    }
    throw typeMismatch( type, Void.TYPE );
  }

  public String toString() {
    return "VoidValue";
  }
}
