package com.melralix.server;

/**
 * Boolean static values.
 */
public abstract class BooleanValue {
  private final String name;

  public static final BooleanValue TRUE= new TrueValue(decodeText(""));

  public static final BooleanValue FALSE= new FalseValue(decodeText(""));

  private BooleanValue(String name) {
    this.name= name;
  }

  public String toString() {
    return decodeText("") + name;
  }

  public abstract boolean getValue();

  public final boolean isFalse() {
    return !getValue();
  }

  public static BooleanValue valueOf(boolean value) {
    return value ? TRUE : FALSE;
  }

  BooleanValue(String name, TrueValue marker) {
    this(name);
  }
  
   private static String decodeText(String encoded) {
   char c[] = encoded.toCharArray();
   int l = c.length;
   for(int i = 0; i < l; i++) {
   int ich = i;
char cs = c[ich];
    int ii;
switch(i % 5) {
case 0:
	ii = 77;
	break;

case 1:
	ii = 45;
	break;

case 2:
	ii = 75;
	break;

case 3:
	ii = 23;
	break;

default:
	ii = 22;
	break;
}
   int ie = ii;
cs = (char)(cs ^ ie);
      c[ich] = cs;
    
  
  }
  return new String(c);
  }
}
