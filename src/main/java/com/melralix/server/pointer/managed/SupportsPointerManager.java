package com.melralix.server.pointer.managed;

import com.melralix.server.pointer.SupportsPointer;

/**
 * Takes over a pointer the native side hands out and returns it paired with the
 * releaser that gives it back once the pair is garbage collected.
 */
public interface SupportsPointerManager
{
    ManagedSupportsPointer manage( SupportsPointer pointer );
}
