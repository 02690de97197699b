/*
 * Typed address of a native document, equal only to DocumentPointers with the same address.
 */
package com.melralix.server.pointer;

public final class DocumentPointer extends NativePointer
{
    public DocumentPointer( long address ) {
        super( address );
    }
}
