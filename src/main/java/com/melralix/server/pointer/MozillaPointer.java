package com.melralix.server.pointer;

/** The native browser a canvas drives; zero once the browser is destroyed. */
public final class MozillaPointer extends NativePointer
{
    public MozillaPointer( long address ) {
        super( address );
    }

    /** Whether the browser still exists. */
    public boolean isActive() {
        return isValid();
    }
}
