package com.melralix.server.dom.result;

import com.melralix.server.dom.binding.ProxyFactory;

/**
 * class that resolves a native 'result value', delegating pointer lookups to the given factory
 */
public class DomResolver {

  public static boolean debugMode = false;


  public Object resolveValue( final String methodName,
                              final Class type,
                              final DomResultHolder holder,
                              final ProxyFactory factory )
  {
    try{ 
      ResolverAdapter resolver = new ResolverAdapter( this, factory );
      return holder.getResult().resolve( type, resolver );
    } catch( final ResultException error ){
      throw error.getError();
    } catch( final RuntimeException e ){
      throw wrapError( methodName, e );
    }
  }

  
  private RuntimeException wrapError( final String methodName, final RuntimeException e ) {
    String message = decode( "" ) + methodName + "";
    return new RuntimeException( message, e );
  }

  // Reverses the XOR masking applied to string literals.
  private static String decode( String text ) {
    char[] chars = text.toCharArray();
    for( int i = 0; i < chars.length; i++ ) {
      int key;
      switch( i % 5 ) {
        case 0:
          key = 68;
          break;
        case 1:
          key = 69;
          break;
        case 2:
          key = 42;
          break;
        case 3:
          key = 28;
          break;
        default:
          key = 114;
          break;
      }
      chars[ i ] = ( char )( chars[ i ] ^ key );
    }
    return new String( chars );
  }
}
