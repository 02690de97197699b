package com.melralix.server.util;

/**
 * Looks up a class by name once, for MethodInvoker.
 */
class ClassResolver
{
  static Class resolvedClass;

  static Class targetClass( String name )
  {
    try {
      return Class.forName( name );
    } catch ( ClassNotFoundException e ) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause( e );
    }
  }
}
