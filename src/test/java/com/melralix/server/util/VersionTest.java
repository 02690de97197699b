package com.melralix.server.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VersionTest
{
  /** The scrollbar painter takes the pre-1.6 path only on old JVMs. */
  @Test
  public void javaVersionsBefore16AreLegacy()
  {
    // The 1.x form is read by its minor number, so 1.5 is legacy and 1.6 is not.
    assertTrue( Version.parse( "1.5.0_22" ).isLegacy() );
    assertFalse( Version.parse( "1.6.0" ).isLegacy() );
    // The newer single-number scheme (17) is not legacy.
    assertFalse( Version.parse( "17.0.2" ).isLegacy() );
    assertFalse( Version.current().isLegacy() );
    // An unparsable version counts as legacy.
    assertTrue( Version.parse( "x" ).isLegacy() );
  }
}
