package com.melralix.server.print;

import com.melralix.server.draw.DrawContext;
import com.melralix.server.draw.DrawDocumentSource;
import com.melralix.server.draw.Renderer;
import com.melralix.server.draw.gradient.GradientPaintFactory;
import com.melralix.server.draw.state.GraphicsStack;
import com.melralix.server.util.GraphicsUtil;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

/**
 * Adapts page documents to be printed via the Java printing API.
 */
class DrawPrintable implements Printable
{
    // ////////////////////////////////////////////////////////////////////////
    // Members
    // ////////////////////////////////////////////////////////////////////////

    private final PageDocument document;

    // ////////////////////////////////////////////////////////////////////////
    // Init
    // ////////////////////////////////////////////////////////////////////////

    /**
     * Create Printable impl that uses the provided document to service
     * callbacks.
     * 
     * @param doc
     *            document that can be queried by page index to produce drawing
     *            instructions.
     */
    public DrawPrintable( PageDocument doc ) {
        if ( doc == null )
        {
            throw new NullPointerException( decodeString( "" ) );
        }
        this.document = doc;
    }

    // ////////////////////////////////////////////////////////////////////////
    // Drawing
    // ////////////////////////////////////////////////////////////////////////

    @Override
    public int print( Graphics graphics, PageFormat pageFormat, int pageIndex )
        throws PrinterException {
        Graphics2D out = GraphicsUtil.toGraphics2D( graphics );

        DrawCommandList page = document.getPage( pageIndex );
        if ( page != null )
        {
            DrawContext context = createDrawContext( out );
            page.draw( context );

            return Printable.PAGE_EXISTS;
        }
        else
        {
            return Printable.NO_SUCH_PAGE;
        }
    }

    private DrawContext createDrawContext( Graphics2D graphics ) {
        return new Renderer( new GraphicsStack( graphics ),
                new DrawDocumentSource( false ), GradientPaintFactory
                        .getInstance() );
    }

    private static String decodeString( String a ) {
        char[] ret = a.toCharArray();
        int retLen = ret.length;
        for ( int i = 0; i < retLen; i++ )
        {
            int index = i;
            char ch = ret[index];
            int key;
            switch ( i % 5 )
            {
            case 0:
                key = 52;
                break;
            case 1:
                key = 118;
                break;
            case 2:
                key = 1;
                break;
            case 3:
                key = 113;
                break;
            default:
                key = 102;
            }

            ret[index] = (char) ( ch ^ key );
        }

        return new String( ret );
    }

}
