package com.melralix.server.util;

import java.lang.reflect.InvocationTargetException;

/**
 * Copies cloneable objects through their public clone method (MethodInvoker's Object.clone cannot be
 * made accessible on Java 9 and later).
 */
public final class CloneUtil
{
  private CloneUtil()
  {
  }

  public static Object copy( Object obj )
  {
    if ( obj == null ) {
      return null;
    }
    try {
      return obj.getClass().getMethod( "clone", new Class[0] ).invoke( obj, new Object[0] );
    } catch ( InvocationTargetException e ) {
      throw ExceptionWrapper.wrap( e.getCause() );
    } catch ( ReflectiveOperationException e ) {
      throw ExceptionWrapper.wrap( e );
    }
  }
}
