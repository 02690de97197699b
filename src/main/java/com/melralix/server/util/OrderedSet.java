package com.melralix.server.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * A set that keeps the order in which its elements were first added.
 */
public class OrderedSet
{
  private final LinkedHashSet set = new LinkedHashSet();

  public void add( Object element )
  {
    set.add( element );
  }

  public void addAll( Collection elements )
  {
    set.addAll( elements );
  }

  public List elements()
  {
    return new ArrayList( set );
  }

  public int size()
  {
    return set.size();
  }
}
