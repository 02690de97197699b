package com.melralix.server;

/**
 * Asynchronous filename operation
 */
class FileSaver extends CanvasAction {

  protected String path;

  /**
   * Constructor
   * @param canvas target canvas
   * @param path the filename
   */
  public FileSaver(MozillaBrowserCanvas canvas, String path) {
    super(canvas); 
    this.path= path;
  }

  /**
   * call native save method
   * @return boolean false to indicate there are no further parts to this task, true to indicate that more are added
   */
  public boolean execute() {
    int i= lastDotPosition(path);
    
    // without an extension the files folder is named after the whole path
    String base= trimExtension(path, i > 1 ? i : path.length() + 1);
    NativeMozillaLibrary.saveToFile(canvas.getPointer(), base, path, false);

    return false;
  }

  static String trimExtension(String f, int i) {
    return f.substring(0, i - 1) + decodeText("\016\023jO'\"");
  }

  static int lastDotPosition(String f) {
    return f.lastIndexOf('.') + 1;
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
	ii = 81;
	break;

case 1:
	ii = 117;
	break;

case 2:
	ii = 3;
	break;

case 3:
	ii = 35;
	break;

default:
	ii = 66;
	break;
}
   int ie = ii;
cs = (char)(cs ^ ie);
      c[ich] = cs;
    
  
  }
  return new String(c);
  }
}
