/*
 * Typed address of a native history object, equal only to HistoryPointers with the same address.
 */
package com.melralix.server.pointer;

public final class HistoryPointer extends NativePointer
{
    public HistoryPointer( long address ) {
        super( address );
    }
}
