/*
 * Typed address of a native node list, equal only to NodeListPointers with the same address.
 */
package com.melralix.server.pointer;

public final class NodeListPointer extends NativePointer
{
    public NodeListPointer( long address ) {
        super( address );
    }
}
