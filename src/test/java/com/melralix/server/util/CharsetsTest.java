package com.melralix.server.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CharsetsTest
{
  /** Native strings arrive as UTF-8 bytes (Charsets.UTF_8); every charset must load with the class. */
  @Test
  public void nativeBytesRoundTripAsUtf8()
  {
    // ü and ß take two UTF-8 bytes and € takes three, so multi-byte sequences are covered.
    String text = "Gr\u00fc\u00dfe \u20ac";
    byte[] bytes = Charsets.encodeString( text, Charsets.UTF_8 );
    assertArrayEquals( text.getBytes( java.nio.charset.StandardCharsets.UTF_8 ), bytes );
    assertEquals( text, Charsets.decodeBytes( bytes, Charsets.UTF_8 ) );
    // ü does not survive a round trip through charsetOne and comes back as "?".
    assertEquals( "?", Charsets.decodeBytes( Charsets.encodeString( "\u00fc", Charsets.charsetOne ), Charsets.charsetOne ) );
    // charsetFive encodes the single character "a" as two bytes.
    assertEquals( 2, Charsets.encodeString( "a", Charsets.charsetFive ).length );
  }
}
