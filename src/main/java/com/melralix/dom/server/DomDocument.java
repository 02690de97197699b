package com.melralix.dom.server;

import com.melralix.events.ScrollDispatcher;
import com.melralix.events.ScrollListenerList;
import com.melralix.server.RequestDispatcher;
import com.melralix.server.GetDomDoc;
import com.melralix.server.MozillaBrowserCanvas;
import com.melralix.server.pointer.DocumentPointer;
import com.melralix.server.util.Preconditions;
import com.melralix.swing.dom.IDocument;
import com.melralix.swing.dom.IElement;
import com.melralix.swing.dom.IElementCollection;
import com.melralix.swing.dom.IRange;
import com.melralix.swing.dom.IStyleSheet;
import com.melralix.swing.event.ScrollEvent;
import com.melralix.swing.event.ScrollPositionListener;

public final class DomDocument implements IDocument {

    protected RequestDispatcher dispatcher;
    protected MozillaBrowserCanvas canvas;
    protected ScrollListenerList listenerList = new ScrollListenerList();
    protected boolean scrollListening = false;

    private final DocumentPointer pointer;

    public DomDocument( DocumentPointer pointer, RequestDispatcher dispatchReq, MozillaBrowserCanvas moz ) {
        Preconditions.requireNonNull( pointer, decodeString("") );
        this.pointer = pointer;
        this.dispatcher = dispatchReq;
        canvas = moz;
        canvas.addDocument( this );
    }

    public DocumentPointer getPointer() {
        return this.pointer;
    }
    protected void finalize() throws Throwable {
        GetDomDoc cmd =
                new GetDomDoc( false,
                canvas,
                getPointer(),
                23 * 2 );
        dispatcher.dispatch( cmd );
        super.finalize();
    }

    public IElement getActiveElement() {
        GetDomDoc getDomDoc =
                new GetDomDoc( canvas,
                5 * 2 );
        dispatcher.dispatch( getDomDoc );
        return (IElement)getDomDoc.getResult();
    }

    public String getAlinkColour() {
        GetDomDoc getDomDoc =
                new GetDomDoc( canvas,
                getPointer(),
                0 * 2 + 1 );
        dispatcher.dispatch( getDomDoc );
        return (String)getDomDoc.getResult();
    }

    public void putAlinkColour( String colour ) {
        GetDomDoc getDomDoc =
                new GetDomDoc( canvas,
                getPointer(),
                6 * 2 + 1,
                colour );
        dispatcher.dispatch( getDomDoc );
    }

    public IElementCollection getAll() {
        GetDomDoc getDomDoc =
                new GetDomDoc( canvas,
                getPointer(),
                4 * 2 );

        dispatcher.dispatch( getDomDoc );

        Element elements[] = (Element[])getDomDoc.getResult();
        return new ElementCollection( elements );
    }

    public IElementCollection getAnchors() {
        GetDomDoc getDomDoc =
                new GetDomDoc( canvas,
                getPointer(),
                5 * 2 + 1 );

        dispatcher.dispatch( getDomDoc );

        Element elements[] = (Element[])getDomDoc.getResult();
        return new ElementCollection( elements );
    }

    public IElementCollection getApplets() {
        GetDomDoc getDomDoc =
                new GetDomDoc( canvas,
                getPointer(),
                7 * 2 );

        dispatcher.dispatch( getDomDoc );

        Element elements[] = (Element[])getDomDoc.getResult();
        return new ElementCollection( elements );
    }

    public String getBgColour() {
        GetDomDoc getDomDoc =
                new GetDomDoc( canvas,
                getPointer(),
                0 * 2 );

        dispatcher.dispatch( getDomDoc );
        return (String)getDomDoc.getResult();
    }

    public void putBgColour( String colour ) {
        GetDomDoc getDomDoc =
                new GetDomDoc( canvas,
                getPointer(),
                4 * 2 + 1,
                colour );
        dispatcher.dispatch( getDomDoc );
    }

    public IElement getBody() {
        GetDomDoc getDomDoc =
                new GetDomDoc( canvas,
                getPointer(),
                5 * 2 + 2 );
        dispatcher.dispatch( getDomDoc );
        return (Element)getDomDoc.getResult();
    }

    public String getCharSet() {
        GetDomDoc getDomDoc =
                new GetDomDoc( canvas,
                getPointer(),
                1 * 2 );
        dispatcher.dispatch( getDomDoc );
        return (String)getDomDoc.getResult();
    }

    public void close() {
    }

    public String getCookie() {
        GetDomDoc getDomDoc =
                new GetDomDoc( canvas,
                getPointer(),
                1 * 2 + 1 );
        dispatcher.dispatch( getDomDoc );
        return (String)getDomDoc.getResult();
    }

    public void putCookie( String cookie ) {
        GetDomDoc getDomDoc =
                new GetDomDoc( canvas,
                getPointer(),
                8 * 2,
                cookie );
        dispatcher.dispatch( getDomDoc );
    }

    public IElement createElement( String tagName ) {
        GetDomDoc getDomDoc =
                new GetDomDoc( canvas,
                getPointer(),
                8 * 2 + 1,
                tagName );
        dispatcher.dispatch( getDomDoc );
        return (IElement)getDomDoc.getResult();
    }

    public String getDomain() {
        GetDomDoc getDomDoc =
                new GetDomDoc( canvas,
                getPointer(),
                2 * 2 );
        dispatcher.dispatch( getDomDoc );
        return (String)getDomDoc.getResult();
    }

    public IElement elementFromPoint( long x, long y ) {
        GetDomDoc getDomDoc =
                new GetDomDoc( canvas,
                getPointer(),
                13 * 2,
                x,
                y );
        dispatcher.dispatch( getDomDoc );
        return (IElement)getDomDoc.getResult();
    }

    public IElementCollection getEmbeds() {
        GetDomDoc getDomDoc =
                new GetDomDoc( canvas,
                getPointer(),
                9 * 2 );
        dispatcher.dispatch( getDomDoc );
        Element elements[] = (Element[])getDomDoc.getResult();

        return new ElementCollection( elements );
    }

    public String getFgColour() {
        GetDomDoc getDomDoc =
                new GetDomDoc( canvas,
                getPointer(),
                2 * 2 + 1 );
        dispatcher.dispatch( getDomDoc );
        return (String)getDomDoc.getResult();
    }

    public void putFgColour( String colour ) {
        GetDomDoc getDomDoc =
                new GetDomDoc( canvas,
                getPointer(),
                11 * 2 + 1,
                colour );
        dispatcher.dispatch( getDomDoc );
    }

    public String getFileModifiedDate() {
        return null;
    }

    public IElementCollection getForms() {
        GetDomDoc getDomDoc =
                new GetDomDoc( canvas,
                getPointer(),
                13 * 2 + 1 );
        dispatcher.dispatch( getDomDoc );
        Element elements[] = (Element[])getDomDoc.getResult();

        return new ElementCollection( elements );
    }

    public IElementCollection getImages() {
        GetDomDoc getDomDoc =
                new GetDomDoc( canvas,
                getPointer(),
                14 * 2 + 1 );
        dispatcher.dispatch( getDomDoc );
        Element elements[] = (Element[])getDomDoc.getResult();

        return new ElementCollection( elements );
    }

    public String getLinkColour() {
        GetDomDoc getDomDoc =
                new GetDomDoc( canvas,
                getPointer(),
                3 * 2 + 1 );
        dispatcher.dispatch( getDomDoc );
        return (String)getDomDoc.getResult();
    }

    public void putLinkColour( String colour ) {
        GetDomDoc getDomDoc =
                new GetDomDoc( canvas,
                getPointer(),
                15 * 2,
                colour );
        dispatcher.dispatch( getDomDoc );
    }

    public IElementCollection getLinks() {
        GetDomDoc getDomDoc =
                new GetDomDoc( canvas,
                getPointer(),
                15 * 2 + 1 );
        dispatcher.dispatch( getDomDoc );
        Element elements[] = (Element[])getDomDoc.getResult();

        return new ElementCollection( elements );
    }

    public String getReferrer() {
        GetDomDoc getDomDoc =
                new GetDomDoc( canvas,
                getPointer(),
                12 * 2 );
        dispatcher.dispatch( getDomDoc );
        return (String)getDomDoc.getResult();
    }

    public IStyleSheet[] getStyleSheets() {
        if( canvas == null ) {
            return null;
        }

        String jsCount = decodeString("iHRsMhIE(Sy^]cseBTrS#KThGyO");
        String result = canvas.executeScriptWithReturn( jsCount );

        int length;
        try {
            length = Integer.parseInt( result );
        } catch( NumberFormatException e ) {
            return null;
        }

        ScriptStyleSheet sheets[] = new ScriptStyleSheet[length];
        for( int i = 0; i < length; i++ ) {
            int id = ScriptStyleSheet.nextId();

            String jsScript = decodeString("RxBrYaBbnEhS") + id + decodeString("-\032\021bOnR\\cNy\tBrYaBbnEhSB]") + i + decodeString("P\034");
            canvas.executeScriptWithReturn( jsScript );//javascript execute

            sheets[i] = new ScriptStyleSheet( canvas, id );
            if( Element.loopGuard ) {
                break;
            }
        }
        return sheets;
    }

    public String getTitle() {
        GetDomDoc getDomDoc =
                new GetDomDoc( canvas,
                getPointer(),
                7 * 2 + 1 );
        dispatcher.dispatch( getDomDoc );
        return (String)getDomDoc.getResult();
    }

    public void putTitle( String title ) {
        GetDomDoc getDomDoc =
                new GetDomDoc( canvas,
                getPointer(),
                17 * 2 + 1,
                title );
        dispatcher.dispatch( getDomDoc );
    }

    public String toString() {
        return decodeString("");
    }

    public String getURL() {
        return "";
    }

    public String getVlinkColour() {
        GetDomDoc getDomDoc =
                new GetDomDoc( canvas,
                getPointer(),
                16 * 2 );
        dispatcher.dispatch( getDomDoc );
        return (String)getDomDoc.getResult();
    }

    public void putVlinkColour( String colour ) {
        GetDomDoc getDomDoc =
                new GetDomDoc( canvas,
                getPointer(),
                16 * 2 + 1,
                colour );
        dispatcher.dispatch( getDomDoc );
    }

    public void open() {
    }

    public void write( String text ) {
    }

    public void writeln( String text ) {
    }

    public String getSelectedText() {
        GetDomDoc getDomDoc =
                new GetDomDoc( canvas,
                getPointer(),
                18 * 2 );
        dispatcher.dispatch( getDomDoc );
        return (String)getDomDoc.getResult();
    }

    public IRange createRange() {
        GetDomDoc getDomDoc =
                new GetDomDoc( canvas,
                getPointer(),
                18 * 2 + 1 );
        dispatcher.dispatch( getDomDoc );
        return (IRange)getDomDoc.getResult();
    }

    public IRange getSelectionAsRange() {
        GetDomDoc getDomDoc =
                new GetDomDoc( canvas,
                getPointer(),
                19 * 2 );
        dispatcher.dispatch( getDomDoc );
        return (IRange)getDomDoc.getResult();
    }

    /* (non-Javadoc)
     * @see com.melralix.swing.dom.IDocument#getElementById(java.lang.String)
     */
    public IElement getElementById( String id ) {
        GetDomDoc getDomDoc =
                new GetDomDoc( canvas,
                getPointer(),
                19 * 2 + 1,
                id );
        dispatcher.dispatch( getDomDoc );
        return (IElement)getDomDoc.getResult();
    }

    public IDocument[] getChildFrames() {
        GetDomDoc getDomDoc =
                new GetDomDoc( canvas,
                getPointer(),
                20 * 2 );
        dispatcher.dispatch( getDomDoc );
        return (IDocument[])getDomDoc.getResult();
    }

    @Override
    public boolean equals( IDocument otherDocument ) {
        return getPointer().equals( ( (DomDocument)otherDocument ).getPointer() );
    }

    public void addScrollPositionListener( ScrollPositionListener scrollpositionlistener ) {
        if( !scrollListening ) {
            dispatcher.dispatch( new GetDomDoc(
                    canvas,
                    getPointer(),
                    20 * 2 + 1 ) );
            scrollListening = true;
        }

        listenerList.addListener( scrollpositionlistener );
    }

    public void removeScrollPositionListener( ScrollPositionListener scrollpositionlistener ) {
        listenerList.removeListener( scrollpositionlistener );
    }

    public void dispatchScroll( ScrollEvent scrollevent ) {
        listenerList.fireEvent( new ScrollDispatcher(
                listenerList ),
                scrollevent );
    }

    public void scrollTo( long x, long y ) {
        dispatcher.dispatch( new GetDomDoc(
                canvas,
                getPointer(),
                21 * 2,
                x,
                y ) );
    }

    /**
     * @see com.melralix.swing.dom.IDocument#execCommand(java.lang.String, boolean, java.lang.String)
     * */
    public void execCommand( String command, boolean flag, String value ) {
        dispatcher.dispatch( new GetDomDoc(
                canvas,
                getPointer(),
                22 * 2 + 1,
                command,
                flag,
                value ) );
    }

    /**
     * @see com.melralix.swing.dom.IDocument#getDocumentSource()
     */
    public String getDocumentSource() {
        GetDomDoc domDoc = new GetDomDoc(
                canvas,
                getPointer(),
                21 * 2 + 1 );
        dispatcher.dispatch( domDoc );
        return (String)domDoc.getResult();
    }

    @Override
    public void deleteSelectedText() {
        dispatcher.dispatch( new GetDomDoc(
                canvas,
                getPointer(),
                22 * 2 ) );
    }

    private static String decodeString(String application_EncodedString) {
        final int[] keys = {13, 39, 49, 6, 32};
        char[] chars = application_EncodedString.toCharArray();
        final int len = chars.length;
        for (int i = 0; i < len; i++) {
            chars[i] = (char)(chars[i] ^ keys[i%5]);
        }
        application_EncodedString = new String(chars);
        return application_EncodedString;
    }
}
