package com.melralix.server.util;

/**
 * This class either references a loaded class, or stands in for a class that could not be loaded.
 */
public
abstract class ClassSpec
{

  //===========================================================================
  // Fields
  //===========================================================================

  static Class ownerClass;
  
  //===========================================================================
  // Constructors
  //===========================================================================

  private ClassSpec()
  {
    super();
  }

  //===========================================================================
  // Methods
  //===========================================================================

  /**
   * Resolve a spec from a class name.
   */
  public static ClassSpec resolve( String className, ClassLoader loader )
  {
    Preconditions.requireNonNull( className, decode( "" ) );

    try {
      Class aClass = Class.forName( className, false, loader );
      LoadedClassSpec spec = new LoadedClassSpec( aClass );
      return spec;

    } catch ( ClassNotFoundException e ) {
      MissingClassSpec spec = new MissingClassSpec( className );
      return spec;
    }

  }
  
  public static ClassSpec resolveDefault( String className )
  {
    return resolve(className, ( ownerClass == null ? ( ownerClass = loadClass(decode("D<\021spB?\016<qN+R.xU%\031/3R'\02513d?\035.nt#\031>")) ) : 
      ownerClass).getClassLoader());
  }


  /**
   * Returns true if we are actually loaded
   */
 public abstract boolean isLoaded();

  /**
   * Returns true if the specified class is a sub-class of or equal to our class reference
   */
public abstract boolean accepts( Class aClass );

static Class loadClass(String name)
{
    try
    {
        return Class.forName(name);
    }
    catch(ClassNotFoundException ex)
    {
        throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(ex);
    }
}

ClassSpec(ClassSpecAccess access)
{
    this();
}
  
  private static String decode(String encoded)
  {
      final char[] chars = encoded.toCharArray();
      final int length = chars.length;

      for(int index = 0; index < length; index++)
      {
          final int ch = chars[index];
          final int key;
          switch(index % 5)
          {
          case 0: 
              key = 39;
              break;

          case 1: 
              key = 83;
              break;

          case 2: 
              key = 124;
              break;

          case 3: 
              key = 93;
              break;

          default:
              key = 29;
              break;
          }
          chars[index] = ((char)(ch ^ key));
      }

      return new String(chars);
  }
} // class ClassSpec
