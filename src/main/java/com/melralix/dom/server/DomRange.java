package com.melralix.dom.server;

import com.melralix.server.RequestDispatcher;
import com.melralix.server.GetDomDoc;
import com.melralix.server.MozillaBrowserCanvas;
import com.melralix.server.pointer.RangePointer;
import com.melralix.swing.dom.IElement;
import com.melralix.swing.dom.IRange;

/**
 * A range of a page (a selection or a range made by the document), sent to the native side
 * as numbered commands like the documents and elements.
 */
public final class DomRange implements IRange {

    /** Wraps the range's content in the given element. */
    static final int SURROUND_CONTENTS = 301;
    /** Releases the native range (no wait). */
    static final int RELEASE = 302;

    protected RequestDispatcher dispatcher;
    protected MozillaBrowserCanvas canvas;
    private final RangePointer pointer;

    public DomRange( RangePointer rangepointer, MozillaBrowserCanvas moz, RequestDispatcher domHandler ) {
        pointer = rangepointer;
        dispatcher = domHandler;
        canvas = moz;
    }

    /**
     * Runs when the range is collected: the native range gets a RELEASE command, then the
     * superclass finalizer still runs.
     */
    protected void finalize() throws Throwable {
        GetDomDoc cmd = new GetDomDoc( false, canvas, pointer, RELEASE );
        dispatcher.dispatch( cmd );
        super.finalize();
    }

    public void surroundContents( IElement element ) {
        // The argument must be this package's Element; any other IElement makes the cast throw
        // ClassCastException before anything is dispatched.
        GetDomDoc getDomDoc = new GetDomDoc( canvas, pointer, SURROUND_CONTENTS, ( (Element)element ).getPointer() );
        dispatcher.dispatch( getDomDoc );
    }
}
