package com.melralix.server.swing.theme;

import com.melralix.server.util.Preconditions;
import com.melralix.server.util.ToStringBuilder;

public class ButtonDrawInfo
{

  //===========================================================================
  // Fields
  //===========================================================================

  private final int kind;
  private final int left;
  private final int top;
  private final int width;
  private final int height;
  private final ButtonState state;
  private final ScrollbarDrawInfo drawInfo;

  //===========================================================================
  // Constructors
  //===========================================================================

  public ButtonDrawInfo( int kind, int left, int top, int width, int height, ButtonState state,
    ScrollbarDrawInfo drawInfo )
  {
    super();
    Preconditions.requireNonNull( state, decode( "" ) );
    this.kind = kind;
    this.left = left;
    this.top = top;
    this.width = width;
    this.height = height;
    this.state = state;
    this.drawInfo = drawInfo;
  }

  //===========================================================================
  // Methods
  //===========================================================================

  public int getKind()
  {
    return kind;
  }

  public int getLeft()
  {
    return left;
  }

  public int getTop()
  {
    return top;
  }

  public int getWidth()
  {
    return width;
  }

  public int getHeight()
  {
    return height;
  }

  public ButtonState getState()
  {
    return state;
  }

  public ScrollbarDrawInfo getDrawInfo()
  {
    return drawInfo;
  }

  public String toString()
  {
    return new ToStringBuilder( this ).append( kind, decode( "" ) ).append( left, "" )
      .append( top, "" ).append( width, "" ).append( height, "" ).append( state )
      .append( drawInfo ).build();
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
          key = 5;

          break;
        }
        case 1:
        {
          key = 46;

          break;
        }
        case 2:
        {
          key = 16;

          break;
        }
        case 3:
        {
          key = 99;

          break;
        }
        default:
        {
          key = 46;
          break;
        }
      }
      chars[index] = ((char) (ch ^ key));
    }

    return new String( chars );
  }

} // class ButtonDrawInfo
