package com.melralix.server.util;

/**
 * Unqualified class names.
 */
public final class ClassNames
{
  private ClassNames()
  {
  }

  public static String nameOf( Class aClass )
  {
    return shortName( aClass );
  }

  /**
   * The class name without its package, e.g. "Outer$Inner" for a nested class
   */
  public static String shortName( Class aClass )
  {
    String name = aClass.getName();
    return name.substring( name.lastIndexOf( '.' ) + 1 );
  }
}
