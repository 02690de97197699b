package com.melralix.server;

import com.melralix.swing.event.BrowserAdapter;
import com.melralix.swing.event.BrowserEvent;

/**
 * Blocks the loading of any URL listed by the canvas.
 */
class UrlBlockAdapter extends BrowserAdapter {

    private final MozillaBrowserCanvas browserCanvas;

    /**
     * Instantiate an adapter that has access to the canvas's URL list.
     */
    UrlBlockAdapter(MozillaBrowserCanvas browserCanvas) {
        this.browserCanvas = browserCanvas;
    }

    /**
     * When an intercept occurs, if the URL being loaded matches any of the
     * listed URLs, the load is blocked.
     * 
     * @param event
     *            the event which describes (among other things) the URL that is
     *            being loaded.
     */
    public void onLoadIntercept(BrowserEvent event) {
        for (int i = 0; i < MozillaBrowserCanvas.getBlockedUrls(browserCanvas).size(); i++) {
            if (event.getURL().equals( (MozillaBrowserCanvas.getBlockedUrls(browserCanvas).elementAt(i)))) {
                event.blockLoad();
            }
            
            if(NativeMozillaLibrary.breakFlag != 0) break;
        }
    }

}
