package com.melralix.server.pointer.managed;

import com.melralix.server.MozillaBrowserCanvas;
import com.melralix.server.pointer.SupportsPointer;
import com.melralix.server.util.EqualsBuilder;
import com.melralix.server.util.HashCodeBuilder;
import com.melralix.server.util.Preconditions;
import com.melralix.server.util.ToStringBuilder;

/**
 * A generic data holder that pairs a pointer to memory with a helper object
 * that knows how to release the memory back to the native system.
 * 
 * Relies on {@link Object#finalize()}, which is only effective if pointers are
 * garbage collected before shutdown.
 */
public final class ManagedSupportsPointer

{
    private final SupportsPointer pointer;

    private final PointerReleaser releaser;

    public ManagedSupportsPointer(
                                   SupportsPointer ptr,
                                   PointerReleaser callback ) {

        boolean toggled = ManagedPointerPool.toggled;
        Preconditions
                .requireNonNull( ptr, decodeString( "" ) );
        Preconditions.requireNonNull( callback, decodeString( "" ) );
        this.pointer = ptr;
        this.releaser = callback;
        if ( toggled )
        {
            MozillaBrowserCanvas.dialogOpenCount++;
        }

    }

    public long getAddress() {
        return pointer.getAddress();
    }

    @Override
    protected void finalize() throws Throwable {
        /*
         * Hands the pointer this pair holds to the releaser.
         */
        releaser.release( pointer );

    }
    
    @Override
    public boolean equals( Object obj ) {
        if ( obj instanceof ManagedSupportsPointer )
        {
            ManagedSupportsPointer ptr = (ManagedSupportsPointer)obj;
            return isSamePointer( ptr );
        }

        return false;
    }

    private boolean isSamePointer( ManagedSupportsPointer obj ) {
        return new EqualsBuilder().append( pointer, obj.pointer ).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append( pointer ).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder( this ).append( pointer ).build();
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
                key = 87;
                break;
            case 1:
                key = 23;
                break;
            case 2:
                key = 123;
                break;
            case 3:
                key = 22;
                break;
            default:
                key = 15;
            }

            ret[index] = (char) ( ch ^ key );
        }

        return new String( ret );
    }
}
