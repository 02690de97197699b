package com.melralix.server.find;

import com.melralix.server.pointer.MozillaPointer;

/**
 * The browser that a find service searches in.
 */
public interface BrowserHandle
{
    MozillaPointer getPointer();
}
