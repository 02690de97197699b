/*
 * Typed address of a native plugin port, equal only to PluginPortPointers with the same address.
 */
package com.melralix.server.pointer;

public final class PluginPortPointer extends NativePointer
{
    public PluginPortPointer( long address ) {
        super( address );
    }
}
