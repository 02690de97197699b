package com.melralix.dom.server;

import com.melralix.server.RequestDispatcher;
import com.melralix.server.GetDomDoc;
import com.melralix.server.MozillaBrowserCanvas;
import com.melralix.server.dom.interfaces.ClientRect;
import com.melralix.server.dom.interfaces.NSElement;
import com.melralix.server.pointer.NodePointer;
import com.melralix.swing.dom.IElement;
import com.melralix.swing.dom.IElementCollection;

import java.awt.geom.Rectangle2D;
import java.util.Vector;

import org.w3c.dom.Node;

public final class Element implements IElement {

    public static boolean loopGuard;
    protected RequestDispatcher dispatcher;
    protected MozillaBrowserCanvas canvas;
    private final NodePointer pointer;

    public Element( NodePointer nodepointer, MozillaBrowserCanvas moz, RequestDispatcher domHandler ) {
        pointer = nodepointer;
        dispatcher = domHandler;
        canvas = moz;
    }

    NodePointer getPointer() {
        return pointer;
    }
    protected void finalize() throws Throwable {
        GetDomDoc cmd =
                new GetDomDoc( false,
                canvas,
                getPointer(),
                115 * 2 + 5 );
        dispatcher.dispatch( cmd );
        super.finalize();
    }

    public String getClassName() {
        GetDomDoc getDomDoc =
                new GetDomDoc( canvas,
                getPointer(),
                101 * 2 + 1 );

        dispatcher.dispatch( getDomDoc );
        return (String)getDomDoc.getResult();
    }

    public void putClassName( String className ) {
        GetDomDoc getDomDoc =
                new GetDomDoc( canvas,
                getPointer(),
                102 * 2,
                className );

        dispatcher.dispatch( getDomDoc );
    }

    public void click() {
        GetDomDoc domDoc = new GetDomDoc( canvas, getPointer(), 213 );
        dispatcher.dispatch( domDoc );
    }

    public boolean contains( IElement arg ) {
        GetDomDoc domDoc = new GetDomDoc( canvas,
                getPointer(),
                107 * 2,
                ( (Element)arg ).getPointer() );
        dispatcher.dispatch( domDoc );
        return ( (Boolean)domDoc.getResult() ).booleanValue();
    }

    public String getAttribute( String name, long flags ) {
        GetDomDoc getDomDoc =
                new GetDomDoc( canvas,
                getPointer(),
                103 * 2 + 1,
                name );
        dispatcher.dispatch( getDomDoc );
        return (String)getDomDoc.getResult();
    }

    public String getId() {
        GetDomDoc getDomDoc =
                new GetDomDoc( canvas,
                getPointer(),
                102 * 2 + 1 );

        dispatcher.dispatch( getDomDoc );
        return (String)getDomDoc.getResult();
    }

    public void putId( String id ) {
        GetDomDoc getDomDoc =
                new GetDomDoc( canvas,
                getPointer(),
                103 * 2,
                id );

        dispatcher.dispatch( getDomDoc );
    }

    public String getInnerHTML() {
        GetDomDoc getDomDoc =
                new GetDomDoc( canvas,
                getPointer(),
                100 * 2 + 1 );

        dispatcher.dispatch( getDomDoc );
        return (String)getDomDoc.getResult();
    }

    public void putInnerHTML( String html ) {
        GetDomDoc getDomDoc =
                new GetDomDoc( canvas,
                getPointer(),
                104 * 2,
                html );

        dispatcher.dispatch( getDomDoc );
    }

    public void insertAdjacentHTML( String where, String html ) {
        where = where.toLowerCase();
        GetDomDoc getDomDoc =
                new GetDomDoc( canvas,
                getPointer(),
                104 * 2 + 1,
                where,
                html );
        dispatcher.dispatch( getDomDoc );
    }

    public String getLang() {
        GetDomDoc getDomDoc =
                new GetDomDoc( canvas,
                getPointer(),
                113 * 2 );

        dispatcher.dispatch( getDomDoc );
        return (String)getDomDoc.getResult();
    }

    public void putLang( String lang ) {
        GetDomDoc getDomDoc =
                new GetDomDoc( canvas,
                getPointer(),
                113 * 2 + 1,
                lang );
        dispatcher.dispatch( getDomDoc );
    }

    public long getOffsetHeight() {
        GetDomDoc getDomDoc =
                new GetDomDoc( canvas,
                getPointer(),
                111 * 2 + 1 );

        dispatcher.dispatch( getDomDoc );
        return ( (Integer)getDomDoc.getResult() ).intValue();
    }

    public long getOffsetLeft() {
        GetDomDoc getDomDoc =
                new GetDomDoc( canvas,
                getPointer(),
                110 * 2 + 1 );

        dispatcher.dispatch( getDomDoc );
        return ( (Integer)getDomDoc.getResult() ).intValue();
    }

    public IElement getOffsetParent() {
        GetDomDoc getDomDoc =
                new GetDomDoc( canvas,
                getPointer(),
                112 * 2 + 1 );

        dispatcher.dispatch( getDomDoc );
        return (IElement)getDomDoc.getResult();
    }

    public long getOffsetTop() {
        GetDomDoc getDomDoc =
                new GetDomDoc( canvas,
                getPointer(),
                110 * 2 );

        dispatcher.dispatch( getDomDoc );
        return ( (Integer)getDomDoc.getResult() ).intValue();
    }

    public long getOffsetWidth() {
        GetDomDoc getDomDoc =
                new GetDomDoc( canvas,
                getPointer(),
                111 * 2 );

        dispatcher.dispatch( getDomDoc );
        return ( (Integer)getDomDoc.getResult() ).intValue();
    }

    public String getOuterHTML() {
        GetDomDoc getDomDoc =
                new GetDomDoc( canvas,
                getPointer(),
                108 * 2 );

        dispatcher.dispatch( getDomDoc );
        return (String)getDomDoc.getResult();
    }

    public void putOuterHTML( String html ) {
        GetDomDoc getDomDoc =
                new GetDomDoc( canvas,
                getPointer(),
                108 * 2 + 1,
                html );

        dispatcher.dispatch( getDomDoc );
    }

    public IElement getParentElement() {
        GetDomDoc getDomDoc =
                new GetDomDoc( canvas,
                getPointer(),
                107 * 2 + 1 );

        dispatcher.dispatch( getDomDoc );
        return (IElement)getDomDoc.getResult();
    }

    public boolean removeAttribute( String name, long flags ) {
        GetDomDoc getDomDoc =
                new GetDomDoc( canvas,
                getPointer(),
                109 * 2 + 1,
                name );

        dispatcher.dispatch( getDomDoc );
        return ( (Boolean)getDomDoc.getResult() ).booleanValue();
    }

    public void setAttribute( String name, Object value, long flags ) {
        GetDomDoc getDomDoc =
                new GetDomDoc( canvas,
                getPointer(),
                109 * 2,
                name,
                (String)value );
        dispatcher.dispatch( getDomDoc );
    }

    public long getSourceIndex() {
        GetDomDoc domDoc = new GetDomDoc( canvas, getPointer(), 112 * 2 );
        dispatcher.dispatch( domDoc );
        return ( (Integer)domDoc.getResult() ).intValue();
    }

    public String getTagName() {
        GetDomDoc getDomDoc =
                new GetDomDoc( canvas,
                getPointer(),
                101 * 2 );

        dispatcher.dispatch( getDomDoc );
        return (String)getDomDoc.getResult();
    }

    public String getTitle() {
        return null;
    }

    public void putTitle( String title ) {
        GetDomDoc getDomDoc =
                new GetDomDoc( canvas,
                getPointer(),
                106 * 2,
                title );
        dispatcher.dispatch( getDomDoc );
    }

    public IElementCollection getChildElements() {
        GetDomDoc getDomDoc =
                new GetDomDoc( canvas,
                getPointer(),
                114 * 2 );

        dispatcher.dispatch( getDomDoc );

        Element elements[] = (Element[])getDomDoc.getResult();
        return new ElementCollection( elements );
    }

    public boolean isTextNode() {
        GetDomDoc getDomDoc =
                new GetDomDoc( canvas,
                getPointer(),
                114 * 2 + 1 );
        dispatcher.dispatch( getDomDoc );
        return ( (Boolean)getDomDoc.getResult() ).booleanValue();
    }

    public String getTextNodeText() {
        GetDomDoc getDomDoc =
                new GetDomDoc( canvas,
                getPointer(),
                115 * 2 );
        dispatcher.dispatch( getDomDoc );
        return (String)getDomDoc.getResult();
    }

    public String toString() {
        return xorDecode( "" );
    }

    /* (non-Javadoc)
     * @see com.melralix.swing.dom.IElement#getValue()
     */
    public String getValue() {
        GetDomDoc getDomDoc =
                new GetDomDoc( canvas,
                getPointer(),
                115 * 2 + 1 );
        this.dispatcher.dispatch( getDomDoc );
        return (String)getDomDoc.getResult();
    }

    /* (non-Javadoc)
     * @see com.melralix.swing.dom.IElement#setValue(java.lang.String)
     */
    public void setValue( String value ) {
        GetDomDoc getDomDoc =
                new GetDomDoc( canvas,
                getPointer(),
                115 * 2 + 3,
                value );
        dispatcher.dispatch( getDomDoc );
    }

    @Override
    public Rectangle2D getBoundingClientRect() {
        Rectangle2D[] holder = new Rectangle2D[1];
        canvas.runSynchronously( new RectangleCallback( this, holder ) );
        return holder[0];
    }

    private Rectangle2D computeBoundingRect() {
        Node w3cNode = convertToW3CNode();

        if( w3cNode instanceof NSElement ) {
            NSElement nsElement = (NSElement)w3cNode;
            ClientRect clientRect = nsElement.getBoundingClientRect();
            if( clientRect == null )
                return null;

            return new Rectangle2D.Float( clientRect.getLeft(), clientRect.getTop(),
                    clientRect.getWidth(), clientRect.getHeight() );
        } else
            return null;
    }

    @Override
    public String[] getAttributes() {
        String html = getOuterHTML();
        int index = 0;
        for( boolean quoted = false; quoted || html.charAt( index ) != '>'; index++ ) { // the first '>' outside a quoted value
            quoted ^= html.charAt( index ) == '"';
        }
        return splitAttributes( html.substring( 0, index ) );
    }

    private String[] splitAttributes( String html ) {
        boolean b = Element.loopGuard;
        String attribute;
        Vector vector = new Vector();
        for( int curPos = 0; curPos < html.length(); ) {
            //skip whitespace
            while( curPos < html.length() &&
                    ( html.charAt( curPos ) == ' ' || html.charAt( curPos ) == '\t' || html.charAt( curPos ) == '\n' || html.charAt( curPos ) == '\r' ) ) {
                curPos++;
                if( b ) {
                    break;
                }
            }

            attribute = new String();
            boolean quoted = false; // whitespace inside a quoted value is part of it
            while( curPos < html.length() &&
                    ( quoted || html.charAt( curPos ) != ' ' && html.charAt( curPos ) != '\t' && html.charAt( curPos ) != '\n' && html.charAt( curPos ) != '\r' ) ) {
                quoted ^= html.charAt( curPos ) == '"';
                attribute = attribute + ( html.charAt( curPos ) );
                curPos++;
                if( b ) {
                    break;
                }
            }

            if( attribute.length() > 0 && attribute.indexOf( "=" ) != -1 ) {
                vector.add( attribute );
            }
            if( b ) {
                break;
            }
        }

        String attArr[] = new String[vector.size()];
        for( int i = 0; i < vector.size(); i++ ) {
            attArr[i] = (String)vector.elementAt( i );
            if( b ) {
                break;
            }
        }

        return attArr;

    }

    public Node convertToW3CNode() {
        return canvas.getNode( getPointer() );
    }

    @Override
    public boolean equals( IElement otherElement ) {
        return getPointer().equals( ( (Element)otherElement ).getPointer() );
    }

    static Rectangle2D boundingRectOf( Element element ) { return element.computeBoundingRect(); }

    private static String xorDecode(String application_EncodedString){
        final int[] keys = {52, 92, 60, 104, 72};
        char[] chars = application_EncodedString.toCharArray();
        final int len = chars.length;
        for (int i = 0; i < len; i++) {
            chars[i] ^= keys[i%5];
        }
        return new String(chars);
    }
}
