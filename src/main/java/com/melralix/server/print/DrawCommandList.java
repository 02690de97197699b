package com.melralix.server.print;

import com.melralix.server.draw.DrawContext;
import com.melralix.server.swing.drawtypes.DrawAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * List of drawing operations that can be applied to a <TT>DrawContext</TT> on
 * the client side.
 * 
 */
class DrawCommandList

{
    private final List commands;

    /**
     * Create an immutable command list. Does not retain reference to the
     * provided list, so updates to that list do not affect this command list.
     * 
     * @param commands
     *            to execute. Cannot be <TT>null</TT>.
     */
    public DrawCommandList(List commands) {
        this.commands = Collections.unmodifiableList( new ArrayList( commands ) );
    }

    /**
     * Execute drawing instructions with the provided context.
     * 
     * @param context
     *            to receive drawing instructions. Cannot be <TT>null</TT>.
     */
    public void draw( DrawContext context ) {
        for ( Iterator it = commands.iterator(); it
                .hasNext(); )
        {
            DrawAction action = (DrawAction) it.next();
            action.execute( context );
            if ( PageMargins.cancelled )
            {
                break;
            }
        }
        
    }
}
