/*
 * Typed address of a native node, equal only to NodePointers with the same address.
 */
package com.melralix.server.pointer;

public final class NodePointer extends NativePointer
{
    public NodePointer( long address ) {
        super( address );
    }
}
