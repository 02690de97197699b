/*
 * Typed address of a native transferable, equal only to TransferablePointers with the same
 * address.
 */
package com.melralix.server.pointer;

public final class TransferablePointer extends NativePointer
{
    public TransferablePointer( long address ) {
        super( address );
    }
}
