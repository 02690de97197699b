/*
 * Holds a native float result and converts it to the requested Java type. float or Float is
 * returned as is, double or Double is widened, and any other type is a type mismatch.
 */
package com.melralix.server.dom.result;

/**
 * result of a native float or double
 */
class FloatValue extends ResultValue {

  private static final Class[] COMPATIBLE = new Class[] { Float.TYPE, Double.TYPE };

  private final float value;

  FloatValue( float value ) {
    this.value = value;
  }

  Object resolve( final Class type, final PointerResolver resolver ) {
    if( type == Float.TYPE || type == Float.class ) {
      return new Float( value );
    }
    if( type == Double.TYPE || type == Double.class ) {
      // Widening keeps the float's exact binary value, so 0.1f becomes 0.10000000149011612, not
      // 0.1.
      return new Double( value );
    }
    throw typeMismatch( type, COMPATIBLE );
  }

  public String toString() {
    return "FloatValue[" + value + "]";
  }
}
