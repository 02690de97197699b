/*
 * Typed address of a native channel; NULL holds zero, so its isValid() is false.
 */
package com.melralix.server.pointer;

public final class ChannelPointer extends NativePointer
{
    /** No channel. */
    public static final ChannelPointer NULL = new ChannelPointer( 0L );

    public ChannelPointer( long address ) {
        super( address );
    }
}
