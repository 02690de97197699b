package com.melralix.server.util;

/**
 * Orders classes so that subclasses come before their superclasses.
 */
public class ClassSorter
  extends TypeResolver
{
  protected boolean isSubtype( Class lhs, Class rhs )
  {
    return lhs != rhs && rhs.isAssignableFrom( lhs );
  }

  public Class[] sort( Class[] classes )
  {
    return resolveMostSpecific( classes );
  }
}
