package com.melralix.server;

import com.melralix.swing.event.JavascriptEvent;

/**
 * Internal class to store javascript event info to be fired some time
 * in the future.
 */
class JavascriptEventTask extends CanvasTask {
  
  // internal member variables
  JavascriptEvent event;

  /**
   * Constructor which takes all the members that compose a Javascript Event
   */
  public JavascriptEventTask(String scriptSource,
             String summaryText, 
             String fileName, 
             int lineNumber, 
             int columnNumber,
             int errno) {
    super(BrowserFactory.getCurrentCanvas());
    
    Object source = BrowserFactory.getCurrentCanvas();
    if (source == null)
      source = xorString("");
      
    // create the event
    event = new JavascriptEvent(source, scriptSource, 
				 summaryText, fileName, lineNumber,
				 columnNumber, errno);
  }      
  
  public void execute() {
    // fire an event on the appropriate handler
    BrowserFactory.fireJavascriptEvent(event);
  }
  
  private static String xorString(String source) {
	char[] array = source.toCharArray();
	int length = array.length;
	for (int index=0; index<length; index++) {
	  int pad = 127;
	  switch (index % 5) {
	    case 0:
  		  pad = 108;
		  break;
	    case 1:
		  pad = 20;
		  break;
	    case 2:
		  pad = 24;
		  break;
	    case 3:
		  pad = 80;
	  }
	  array[index] = (char)(array[index] ^ pad);
	}
	return new String(array);
  }
}
