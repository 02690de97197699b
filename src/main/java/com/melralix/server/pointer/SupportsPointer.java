/*
 * Typed address the managed pool queues and releases, equal only to SupportsPointers with the same
 * address.
 */
package com.melralix.server.pointer;

public final class SupportsPointer extends NativePointer
{
    public SupportsPointer( long address ) {
        super( address );
    }
}
