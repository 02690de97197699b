package com.melralix.server.util;

import static org.junit.Assert.assertArrayEquals;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.Test;

public class ClassSorterTest
{
  /** The DOM type list names the most specific class first, whatever order the classes come in. */
  @Test
  public void subtypesComeBeforeTheirSupertypes()
  {
    // The input is deliberately out of order. The unrelated String ends up after the Collection
    // hierarchy, with each subtype ahead of its supertypes.
    Class[] sorted = new ClassSorter().sort( new Class[] { Collection.class, ArrayList.class, String.class,
      List.class, AbstractList.class } );
    assertArrayEquals( new Class[] { ArrayList.class, AbstractList.class, List.class, Collection.class,
      String.class }, sorted );
  }
}
