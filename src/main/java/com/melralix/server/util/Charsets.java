package com.melralix.server.util;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class Charsets
{

  //===========================================================================
  // Fields
  //===========================================================================

  public final static Charset charsetOne = Charset.forName( decode("\016&v\017\036\030<\022") );
  public final static Charset charsetTwo = Charset.forName( decode("\022&\024cuc@bc|") );
  public final static Charset UTF_8 = Charset.forName( decode("\016!\035cu") );
  public final static Charset charsetFour = Charset.forName( decode("\016!\035c|m7\036") );
  public final static Charset charsetFive = Charset.forName( decode("\016!\035c|m9\036") );
  public final static Charset charsetSix = Charset.forName( decode("\016!\035c|m") );

  //===========================================================================
  // Methods
  //===========================================================================

  /**
   * Encodes a string to a byte[] using the specified charset
   */
  public static byte[] encodeString( String string, Charset charset )
  {
    try {
      return string.getBytes( charset.name() );
    } catch ( UnsupportedEncodingException e1 ) {
      throw ExceptionWrapper.wrap( e1 );
    }
  }

  /**
   * Converts a byte sequence back into a string using the specified charset
   */
  public static String decodeBytes( byte[] bytes, Charset charset )
  {
    try {
      return new String( bytes, charset.name() );
    } catch ( UnsupportedEncodingException e1 ) {
      throw ExceptionWrapper.wrap( e1 );
    }
  }
  private static String decode( String encoded )
  {
    final char[] chars = encoded.toCharArray();
    final int length = chars.length;

    for ( int index = 0; index < length; index++ )
    {
      final int ch = chars[index];
      final int key;
      switch ( index % 5 )
      {
        case 0:
        {
          key = 91;

          break;
        }
        case 1:
        {
          key = 117;

          break;
        }
        case 2:
        {
          key = 91;

          break;
        }
        case 3:
        {
          key = 78;

          break;
        }
        default:
        {
          key = 77;
          break;
        }
      }
      chars[index] = ((char) (ch ^ key));
    }

    return new String( chars );
  }  
  
} // class Charsets
