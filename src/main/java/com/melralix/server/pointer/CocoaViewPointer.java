/*
 * Typed address of a native Cocoa view, equal only to another CocoaViewPointer with the same
 * address.
 */
package com.melralix.server.pointer;

public final class CocoaViewPointer extends NativePointer
{
    public CocoaViewPointer( long address ) {
        super( address );
    }
}
