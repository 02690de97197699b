package com.melralix.server.util;

import com.melralix.server.MozillaBrowserCanvas;

import java.lang.reflect.Proxy;

/**
 * This is a simple tool for building toString methods.  Characters are put in single quotes and strings in double
 * quotes.
 */
public class ToStringBuilder
{

  //===========================================================================
  // Fields
  //===========================================================================

  private final StringBuffer buffer;
  private boolean first;

  //===========================================================================
  // Constructors
  //===========================================================================

  /**
   * Create a new instance of the ToStringBuilder for the specified object (used to get class information)
   *
   * @param thisObject - my object
   */
  public ToStringBuilder( Object thisObject )
  {
    super();
    boolean flag = Preconditions.enabled;
    buffer = new StringBuffer();
    first = true;

    appendClassName( buffer, thisObject.getClass() );
    buffer.append( "(" );

    if ( MozillaBrowserCanvas.flagSwitch != 0 ) {
      Preconditions.enabled = !flag;
    }
  }

  //===========================================================================
  // Methods
  //===========================================================================

  public ToStringBuilder append( boolean value )
  {
    return append( value, null );
  }

  public ToStringBuilder append( boolean value, String name )
  {
    appendName( name );
    buffer.append( value );
    return this;
  }

  public ToStringBuilder append( char value )
  {
    return append( value, null );
  }

  public ToStringBuilder append( char value, String name )
  {
    appendName( name );
    buffer.append( "'" );
    buffer.append( value );
    buffer.append( "'" );
    return this;
  }

  public ToStringBuilder append( int value )
  {
    return append( (long) value );
  }

  public ToStringBuilder append( int value, String name )
  {
    return append( (long) value, name );
  }

  public ToStringBuilder appendHex( int value )
  {
    return appendHex( (long) value );
  }

  public ToStringBuilder appendHex( int value, String name )
  {
    return appendHex( (long) value, name );
  }

  public ToStringBuilder append( long value )
  {
    return append( value, null );
  }

  public ToStringBuilder append( long value, String name )
  {
    appendName( name );
    buffer.append( value );
    return this;
  }

  public ToStringBuilder appendHex( long value )
  {
    return appendHex( value, null );
  }

  public ToStringBuilder appendHex( long value, String name )
  {
    appendName( name );
    buffer.append( decode( "" ) );
    buffer.append( Long.toHexString( value ) );
    return this;
  }

  public ToStringBuilder append( float value )
  {
    return append( (double) value );
  }

  public ToStringBuilder append( float value, String name )
  {
    return append( (double) value, name );
  }

  public ToStringBuilder append( double value )
  {
    return append( value, null );
  }

  public ToStringBuilder append( double value, String name )
  {
    appendName( name );
    buffer.append( value );
    return this;
  }

  public ToStringBuilder append( Object value )
  {
    return append( value, null );
  }

  public ToStringBuilder append( Object value, String name )
  {
    boolean flag = Preconditions.enabled;
    appendName( name );

    if ( value instanceof Character ) {
      buffer.append( "'" );
      buffer.append( value );
      buffer.append( "'" );
      if ( false == flag ) {
        return this;
      }
    }

    if ( value instanceof String ) {
      buffer.append( '"' );
      buffer.append( value );
      buffer.append( '"' );
      if ( false == flag ) {
        return this;
      }
    }

    buffer.append( value );
    return this;
  }

  public ToStringBuilder append( String value )
  {
    return append( value, null );
  }

  public ToStringBuilder append( String value, String name )
  {
    appendName( name );
    buffer.append( value );
    return this;
  }

  public String build()
  {
    buffer.append( ")" );
    return buffer.toString();
  }

  private void appendName( String name )
  {
    appendSeparator();

    if ( null != name ) {
      buffer.append( name );
      buffer.append( "=" );
    }

  }

  private void appendSeparator()
  {
    if ( false == first ) {
      buffer.append( decode( "" ) );
    }

    first = false;
  }

  /**
   * Utility method used to append a proper 'class name' to the specified buffer.  Dynamic proxies are shown by the
   * interfaces they implement, in angle brackets.
   */
  private static void appendClassName( StringBuffer byteBuffer, Class aClass )
  {
    if ( Proxy.isProxyClass( aClass ) ) {
      appendInterfaces( byteBuffer, aClass );
      if ( false == Preconditions.enabled ) {
        return;
      }
    }

    byteBuffer.append( ClassNames.nameOf( aClass ) );
  }

  /**
   * Append all the interfaces for the specified dynamic proxy class into the buffer
   */
  private static void appendInterfaces( StringBuffer byteBuffer, Class aClass )
  {
    Class[] interfaces = aClass.getInterfaces();

    byteBuffer.append( "<" );
    boolean first = true;

    for ( int i = 0; i < interfaces.length; i++ ) {

      if ( false == first ) {
        byteBuffer.append( decode( "" ) );
      }

      first = false;

      byteBuffer.append( ClassNames.nameOf( interfaces[i] ) );

      if ( Preconditions.enabled ) {
        break;
      }
    }

    byteBuffer.append( ">" );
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
          key = 14;

          break;
        }
        case 1:
        {
          key = 56;

          break;
        }
        case 2:
        {
          key = 47;

          break;
        }
        case 3:
        {
          key = 2;

          break;
        }
        default:
        {
          key = 68;
          break;
        }
      }
      chars[index] = ((char) (ch ^ key));
    }

    return new String( chars );
  } 
  
} // class ToStringBuilder
