package com.melralix.server.util;

/**
 * The bytes that strings are handed to the native side in (UTF-8, as AppletConfig decodes them).
 */
public final class Encoding
{
  private Encoding()
  {
  }

  /**
   * A null string gives null rather than throwing.
   */
  public static byte[] toNativeBytes( String s )
  {
    return s == null ? null : Charsets.encodeString( s, Charsets.UTF_8 );
  }
}
