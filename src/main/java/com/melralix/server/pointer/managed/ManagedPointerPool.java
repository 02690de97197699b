package com.melralix.server.pointer.managed;

import com.melralix.server.NativeMozillaLibrary;
import com.melralix.server.pointer.SupportsPointer;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages native pointers: each pointer it hands out is released, once its holder is
 * garbage collected, on the Mozilla thread (finalizers run on their own thread, so the
 * pointers are queued and the queue is drained by a task posted to the Mozilla thread).
 */
public class ManagedPointerPool implements SupportsPointerManager, PointerReleaser
{
    public static boolean toggled;

    private static final ManagedPointerPool instance = new ManagedPointerPool();

    private final List pending = new ArrayList();

    public static ManagedPointerPool getInstance() {
        return instance;
    }

    public ManagedSupportsPointer manage( SupportsPointer pointer ) {
        return new ManagedSupportsPointer( pointer, this );
    }

    public void release( SupportsPointer pointer ) {
        synchronized( pending ) {
            pending.add( pointer );
            if( pending.size() > 1 ) {
                // a release task is already posted and not yet run
                return;
            }
        }
        NativeMozillaLibrary.runOnMozillaThread( new PointerReleaseTask( this ) );
    }

    /** Runs on the Mozilla thread: releases every queued pointer. */
    void releasePending() {
        SupportsPointer[] pointers;
        synchronized( pending ) {
            pointers = (SupportsPointer[])pending.toArray( new SupportsPointer[pending.size()] );
            pending.clear();
        }
        for( int i = 0; i < pointers.length; i++ ) {
            NativeMozillaLibrary.releaseSupportsPointer( pointers[i] );
        }
    }
}
