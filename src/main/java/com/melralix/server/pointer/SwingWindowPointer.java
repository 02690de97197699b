package com.melralix.server.pointer;

public final class SwingWindowPointer extends NativePointer
{
    /** No native window (the window is detached). */
    public static final SwingWindowPointer NULL_POINTER = new SwingWindowPointer( 0L );

    public SwingWindowPointer( long address ) {
        super( address );
    }
}
