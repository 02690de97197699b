/*
 * Typed address of a native range, equal only to RangePointers with the same address.
 */
package com.melralix.server.pointer;

public final class RangePointer extends NativePointer
{
    public RangePointer( long address ) {
        super( address );
    }
}
