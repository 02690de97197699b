package com.melralix.server.dom.result;

import com.melralix.server.pointer.managed.SupportsPointerManager;
import com.melralix.server.util.Preconditions;

public class DomResultHolderFactory {

  private final SupportsPointerManager manager;

  public DomResultHolderFactory( final SupportsPointerManager manager ) {
    Preconditions.requireNonNull( manager, decode( "" ) );
    this.manager = manager;
  }

  public DomResultHolder createHolder() {
    return new DomResultHolder( manager );
  }

  // Reverses the XOR masking applied to string literals.
  private static String decode( String text ) {
    char[] chars = text.toCharArray();
    for( int i = 0; i < chars.length; i++ ) {
      int key;
      switch( i % 5 ) {
        case 0:
          key = 72;
          break;
        case 1:
          key = 22;
          break;
        case 2:
          key = 63;
          break;
        case 3:
          key = 97;
          break;
        default:
          key = 117;
          break;
      }
      chars[ i ] = ( char )( chars[ i ] ^ key );
    }
    return new String( chars );
  }
}
