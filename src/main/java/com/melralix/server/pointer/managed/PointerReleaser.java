package com.melralix.server.pointer.managed;

import com.melralix.server.pointer.SupportsPointer;

/**
 * Gives a pointer back to the native side. Called from finalizers, so on any thread.
 */
public interface PointerReleaser
{
    void release( SupportsPointer pointer );
}
