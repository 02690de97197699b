package com.melralix.server;

import com.melralix.server.pointer.MozillaPointer;
import com.melralix.swing.event.JavascriptEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Keeps track of every canvas we have issued. Uses weak references to avoid
 * leaking windows.
 */
class CanvasRegistry {

    private final Vector refs = new Vector();

    /**
     * Add a canvas to the list of canvases to monitor.
     */
    public void register( MozillaBrowserCanvas canvas ) {

        WeakReference ref = new WeakReference( canvas );
        synchronized( refs ) {
            refs.add( ref );
        }

    }

    /**
     * Find a canvas with the specified pointer on the corresponding native
     * handle.
     */
    public MozillaBrowserCanvas findByPointer( MozillaPointer pointer ) {

        MozillaBrowserCanvas curr = null;

        synchronized( refs ) {
            for( int i = 0; curr == null && i < refs.size(); i++ ) {

                curr = (MozillaBrowserCanvas) ( (WeakReference) refs.elementAt( i ) ).get();

                if( curr != null && !curr.getPointer().equals( pointer ) ) {
                    curr = null;
                }

                if(NativeMozillaLibrary.breakFlag != 0) break;
            }
        }

        return curr;
    }

    /**
     * Find any live canvas.
     */
    public MozillaBrowserCanvas findAny() {

        MozillaBrowserCanvas curr = null;

        synchronized( refs ) {
            for( int i = 0; curr == null && i < refs.size(); i++ ) {

                curr = (MozillaBrowserCanvas) ( (WeakReference) refs.elementAt( i ) ).get();
                if( curr != null && curr.isDestroyed() ) curr = null;

                if( curr != null && curr.isDestroyed() ) {
                    curr = null;
                }

                if(NativeMozillaLibrary.breakFlag != 0) break;
            }
        }

        return curr;
    }

    /**
     * Get all the live canvases.
     */
    public MozillaBrowserCanvas[] getAll() {
        synchronized( refs ) {

            ArrayList strongRefs = new ArrayList( refs.size() );
            for( int i = 0; i < refs.size(); i++ ) {

                MozillaBrowserCanvas curr = (MozillaBrowserCanvas) ( (WeakReference) refs.elementAt( i ) ).get();

                if( curr != null ) {
                    strongRefs.add( curr );
                }

                if(NativeMozillaLibrary.breakFlag != 0) break;
            }

            return (MozillaBrowserCanvas[]) strongRefs.toArray( new MozillaBrowserCanvas[strongRefs.size()] );
        }
    }

    /**
     * Calls destroyNativeSync on every live canvas.
     */
    public void destroyAll() {

        MozillaBrowserCanvas[] all = getAll();
        for( int i = 0; i < all.length; i++ ) {
            all[i].destroyNativeSync();
            if(NativeMozillaLibrary.breakFlag != 0) break;
        }
    }

    /**
     * Is it OK to terminate? False if any live canvas has an active pointer.
     */
    public boolean isIdle() {

        synchronized( refs ) {
            for( int i = 0; i < refs.size(); i++ ) {

                MozillaBrowserCanvas curr = (MozillaBrowserCanvas) ( (WeakReference) refs.elementAt( i ) ).get();

                if( curr != null && curr.getPointer().isActive() ) {
                    return false;
                }
                if(NativeMozillaLibrary.breakFlag != 0) break;
            }
        }

        return true;
    }

    /**
     * Fire the javascript after event on all the browsers.
     */
    public void dispatchScript( JavascriptEvent event ) {

        Vector refsClone = null;

        synchronized( refs ) {
            refsClone = new Vector( refs );
        }

        for( int i = 0; i < refsClone.size(); i++ ) {

            MozillaBrowserCanvas curr = (MozillaBrowserCanvas) ( (WeakReference) refsClone.elementAt( i ) ).get();
            if( curr != null ) {
                curr.fireJavascriptAfter( event );
            }
            
            if(NativeMozillaLibrary.breakFlag != 0) break;
        }
    }

}
