package com.melralix.server.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.plaf.metal.MetalLookAndFeel;

import org.junit.Test;

public class ClassSpecTest
{
  /** The theme selector matches the look and feel against class names that may be absent. */
  @Test
  public void loadedSpecAcceptsSubclassesAndMissingSpecAcceptsNothing()
  {
    ClassSpec metal = ClassSpec.resolveDefault( "javax.swing.plaf.metal.MetalLookAndFeel" );
    assertTrue( metal.isLoaded() );
    // An anonymous subclass counts as accepted.
    assertTrue( metal.accepts( new MetalLookAndFeel() {}.getClass() ) );
    // A supertype is not accepted.
    assertFalse( metal.accepts( Object.class ) );

    // An unknown class name gives an unloaded spec instead of an exception, and that spec accepts
    // no class.
    ClassSpec missing = ClassSpec.resolveDefault( "com.example.NoSuchLookAndFeel" );
    assertFalse( missing.isLoaded() );
    assertFalse( missing.accepts( MetalLookAndFeel.class ) );
  }
}
