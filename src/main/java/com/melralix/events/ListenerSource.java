package com.melralix.events;

import com.melralix.server.MozillaBrowserCanvas;

import java.util.EventListener;
import java.util.EventObject;
import java.util.Iterator;
import java.util.Vector;

public abstract class ListenerSource {

    protected Vector listeners;
    public static boolean loopGuard =false;

    public ListenerSource() {
        listeners = new Vector();
    }

    
    public void clear() {
        listeners.removeAllElements();
    }
    public synchronized void addListener( EventListener eventlistener ) {
        if( eventlistener != null )
            listeners.add( eventlistener );
    }

   
    public synchronized void removeListener( EventListener eventlistener ) {
        if( eventlistener != null )
            listeners.removeElement( eventlistener );
    }
    public synchronized boolean isEmpty(){
        return listeners.isEmpty();
    }
    public void fireEvent( EventDispatcher eventdispatcher, EventObject eventobject ) {
        boolean b = loopGuard;
        
        
        Vector vector;
        synchronized( listeners ) {
            vector = (Vector)listeners.clone();
        }
       
       
        if( !vector.isEmpty() ) {
            for( Iterator iterator = vector.iterator(); iterator.hasNext(); ) {
                EventListener eventlistener = (EventListener)iterator.next();
                eventdispatcher.dispatch( eventlistener, eventobject );
                
                if( b ) {
                    MozillaBrowserCanvas.dialogOpenCount++;
                    return;
                }
            }
                        
        }
    }
}
