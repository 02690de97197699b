package com.melralix.swing.event;

import com.melralix.server.MozillaBrowserCanvas;

import java.awt.image.BufferedImage;

/**
 * 
 * Used to communicate information with the BrowserListener.
 * 
 */
public class BrowserEvent extends java.util.EventObject {

	private boolean blocked = false;
	private String url = null;
	private String title = null;
	private String link = null;
	private String headers = null;
	private String postData = null;
	private String targetFrame = null;
	private BufferedImage favicon;
	private boolean topFrame = true;
	
	public static boolean traceEnabled;
	
	public BrowserEvent(Object source) {
		super(source);
		boolean b = traceEnabled;
		blocked = false;
		if (b) {
            MozillaBrowserCanvas.dialogOpenCount++;
        }
	}
    
	/**
	 * <p>Returns the NEW browser URL.</p>
	 * 
	 * @return The URL that is going to be browsed to IF this event is not blocked.
	 */
    public String getURL() {
        return url;
    }
	
	/**
	 * <p>Set the browser URL associated with this event.</p>
	 * 
	 * @param url The URL that is going to be browsed to.
	 */
    public void setURL(String url) {
        this.url = url;
    }

	/**
	 * <p>Returns the NEW title of the page.</p>
	 * 
	 * @return The title that is going to replace the old title IF this event is not blocked.
	 */
    public String getTitle() {
        return title;
    }
	
	/**
	 * <p>Set the title of the new page.</p>
	 * 
	 * @param title The title for the new page.
	 */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * <p>Returns the link associated with this event.
     * 
     * 
     * @return The link associated with this event
     */
    public String getLink() {
        return link;
    } 
    
    
    /**
     * <p>Returns the post data that is going to be posted with this URL.</p>
     * 
     * @return The post data sent to the server.
     */
    public String getPOSTData() {
    	return postData;
    }
    
    /**
     * <p>Returns the headers that are going to be posted with this URL.</p>
     * 
     * @return The mime headers that are to be sent to the server.
     */
    public String getHeaders() {
    	return headers;
    }
    
    /**
     * <p>Sets the current link.</p>
     * 
     * @param link The link the user clicked on.
     */
    public void setLink(String link) {
        this.link = link;
    }
    
    /**
     * <p>The page will be loaded into this target frame.</p>
     * 
     * @return The name of the frame that the page will be loaded into.
     */
    public String getTargetFrame() {
    	return targetFrame;
    }
	
	/**
	 * <p>Blocks the browser from loading this URL or title value.</p>
	 */
    public void blockLoad() {
        blocked = true;
    }
    
	/**
	 * <p>Removes a block set by blockLoad.</p>
	 */
    public void unBlockLoad() {
        blocked = false;
    }
    
	/**
	 * <p>Gets block load.</p>
	 * 
	 * @return If TRUE the page will not be browsed to OR TITLE UPDATED.
	 */
    public boolean getBlockLoad() {
        return blocked;
    }
    
    /**
     * <p>Sets the headers that are to be posted with this URL.</p>
     * 
     * @param headers The mime headers that are to be sent to the server.
     */
    public void setHeaders(String headers) {
    	this.headers = headers;
    }
    
    /**
     * <p>Sets the post data that is to be posted with this URL.</p>
     * 
     * @param postData The post data sent to the server.
     */
    public void setPOSTData(String postData) {
    	this.postData = postData;
    }
    
    /**
     * <p>Sets the frame that the page will be loaded into.</p>
     * 
     * @param targetFrame The name of the frame that the page will be loaded into.
     */
    public void setTargetFrame(String targetFrame) {
    	this.targetFrame = targetFrame;
    }
    
    public BufferedImage getFavicon() {
    	return favicon;
    }
    
    public void setFavicon(BufferedImage image) {
    	this.favicon = image;
    }
    
    /**
     * Returns if the current frame is the top level frame.
     * 
     * @return Returns if the current frame is the top level frame.
     */
    public boolean isTopFrame() {
    	return topFrame;
    }
    
    public void setTopFrame(boolean val) {
    	topFrame = val;
    }
}
