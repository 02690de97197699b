package com.melralix.server;

import com.melralix.swing.event.WindowEvent;

/**
 * Indicates that a window was opened as a popup window.  The popup window has
 * a browser instance which is available via getPopupBrowser().
 */
class PopupWindowEvent extends WindowEvent {

    private final long popupFlags;

    /**
     * Constructs a popup window event.
     * 
     * @param source
     *            The browser that opened the popup.
     * @param width
     *            The default width of the popup.
     * @param height
     *            The default height of the popup. 
     * @param popupBrowser
     *            The browser instance for the popup window.
     * @param popupFlags
     * 			  The popup flags.
     */
    public PopupWindowEvent( MozillaBrowserCanvas source,
    						 int width,
                             int height,
                             MozillaBrowserCanvas popupBrowser,
                             long popupFlags ) {
        
        super(source, width, height, null );
        setPopupBrowser( popupBrowser );
        this.popupFlags = popupFlags;
    }

    /**
     * Returns TRUE if the modal flag (0x20000000) is set in the popup flags.
     * @return returns TRUE if we should handle the event as a modal window
     */
    public boolean isModalPopup() {
        return ( (popupFlags & 0x20000000L) != 0);
    }

}
