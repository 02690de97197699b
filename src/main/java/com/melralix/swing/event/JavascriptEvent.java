package com.melralix.swing.event;

public class JavascriptEvent extends java.util.EventObject{
	
	private String javascriptStatus = null;
	private boolean dialogBlocked = false;
	private String message;
	private String caption;
	private String errorMessage;
    private String sourceName;
    private String sourceLine;
    private int lineNumber;
    private int columnNumber;
    private int flags;
	
    public JavascriptEvent(Object source){
        super(source);
    }
	
    public JavascriptEvent(Object source, String errorMessage, String sourceName, String sourceLine,
    					   int lineNumber, int columnNumber, int flags) {
        super(source);
        this.errorMessage = errorMessage;
        this.sourceName = sourceName;
        this.sourceLine = sourceLine;
        this.lineNumber = lineNumber;
        this.columnNumber = columnNumber;
        this.flags = flags;
    }

	public void setJavascriptStatus(String value){
		javascriptStatus = value;
	}

	/**
     * <p>Returns the status text from the last time it was set in javascript.</p>
     */
	public String getJavascriptStatus(){
		return javascriptStatus;
	}

    /**
     * Prevents the specific dialog element associated with this event from opening.
     */
    public void blockDialog(){
        dialogBlocked = true;
    }
    
    
    
    /**
     * @return Returns if the browser will block this javascript dialog
     */
    public boolean getBlockDialog() {
        return dialogBlocked;
    }
	
    
	public String getCaption() {
		return caption;
	}
	
    /**
	 * Sets the caption of the dialog.
     * 
	 * @param caption The caption of the dialog.
     */
    public void setCaption(String caption) {
		this.caption = caption;
	}
    
	public String getMessage() {
		return message;
	}
    
    /**
	 * Sets the message of the dialog.
     * 
	 * @param msg The message of the dialog.
     */
	public void setMessage(String msg) {
		this.message = msg;
	}
    
    /**
    * The column number in the source where the error occured.
    *
    * @return the column number of the error.
    */
   public int getColumnNumber() {
       return columnNumber;
   }
   
   /**
    * Returns the error message.
    *
    * @return the error message.
    */
   public String getErrorMessage() {
       return errorMessage;
   }
   
   /**
    * The flags describe the properties like exception or type of error. 
    *
    * @return the flags of the error
    */
  public int getFlags() {
      return flags;
  }

  /**
   * Returns the line number in the source where the error occured.
   *
   * @return the line number of the error.
   */
   public int getLineNumber() {
       return lineNumber;
   }

   /**
    * Returns the code fragment that generated the error.
    *
    * @return a string containing the source code of the error.
    */
   public String getSourceLine() {
       return sourceLine;
   }
   
   /**
    * Returns the name of the source.
    *
    * @return a String indicating the source of the error.
    */
   public String getSourceName() {
       return sourceName;
   }
}
