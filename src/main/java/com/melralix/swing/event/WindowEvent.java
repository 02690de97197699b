package com.melralix.swing.event;

public class WindowEvent extends java.util.EventObject {
    private String url = "";                                            // the url that the new window is pointing too
    private int height = 0;                                             // the height of the new window
    private com.melralix.swing.IBrowserCanvas popupBrowser;          // the browser canvas to use for handling this new window
    private int width = 0;                                              // the width of the new window
    
    public WindowEvent(Object source){
        super(source);
    }
    
    public WindowEvent(Object source, int width, int height, String url){
        super(source);
        
        //Save properties of the new window
        this.height = height;
        this.width = width;
        this.url = url;
    }
    
    public int getHeight(){
        return height;
    }
    
    public int getWidth(){
        return width;
    }
    
    public void setDimensions(String url, int width, int height){
        this.width = width;
        this.height = height;
        this.url = url;
    }
    
    public String getURL(){
        return url;
    }

    public void setURL(String url){
        this.url = url;
    }

    public void setHeight(int height){
        this.height = height;
    }

    public void setWidth(int width){
        this.width = width;
    }
    
	public boolean isModalPopup() {
		return false;
	}
    
    public void setPopupBrowser(com.melralix.swing.IBrowserCanvas popupBrowser) {
    	this.popupBrowser = popupBrowser;
    }
    
    public com.melralix.swing.IBrowserCanvas getPopupBrowser() {
    	return this.popupBrowser;
    }
}
