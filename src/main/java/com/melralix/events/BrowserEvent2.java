package com.melralix.events;

import com.melralix.server.MozillaBrowserCanvas;

import java.util.EventObject;

public class BrowserEvent2 extends EventObject {

    String target;
    String status;
    String url;
    String title;
    String message;

    public BrowserEvent2( Object source, String url, String title, String message ) {
        super( source );
        
        boolean b = ListenerSource.loopGuard;
        this.url = url;
        this.title = title;
        this.message = message;
        if( MozillaBrowserCanvas.dialogOpenCount != 0 )
            ListenerSource.loopGuard = !b;
    }
    public BrowserEvent2( Object source, String target, String title ) {
        super( source );        
        this.target = target;
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getMessage() {
        return message;
    }

    public String getTarget(){
        return target;
    }
}
