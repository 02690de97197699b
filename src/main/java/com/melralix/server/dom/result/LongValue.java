/*
 * Holds a native integral result in a long and narrows it to whichever primitive or wrapper type
 * is asked for. Each narrowing cast keeps only the low bits, and any other type throws a type
 * mismatch that lists the compatible primitives.
 */
package com.melralix.server.dom.result;

/**
 * result of every integral native type (and of booleans, 0 being false)
 */
class LongValue extends ResultValue {

  private static final Class[] COMPATIBLE = new Class[] { Long.TYPE, Integer.TYPE, Short.TYPE, Byte.TYPE,
                                                          Character.TYPE, Boolean.TYPE };

  private final long value;

  LongValue( long value ) {
    this.value = value;
  }

  Object resolve( final Class type, final PointerResolver resolver ) {
    if( type == Long.TYPE || type == Long.class ) {
      return new Long( value );
    }
    if( type == Integer.TYPE || type == Integer.class ) {
      // Narrowing drops the high bits: 4294967297 (2^32 + 1) becomes 1.
      return new Integer( ( int )value );
    }
    if( type == Short.TYPE || type == Short.class ) {
      // Values outside the short range wrap: 65535 becomes -1.
      return new Short( ( short )value );
    }
    if( type == Byte.TYPE || type == Byte.class ) {
      return new Byte( ( byte )value );
    }
    if( type == Character.TYPE || type == Character.class ) {
      return new Character( ( char )value );
    }
    if( type == Boolean.TYPE || type == Boolean.class ) {
      // Any non-zero value counts as true, not just 1.
      return Boolean.valueOf( value != 0 );
    }
    throw typeMismatch( type, COMPATIBLE );
  }

  public String toString() {
    return "LongValue[" + value + "]";
  }
}
