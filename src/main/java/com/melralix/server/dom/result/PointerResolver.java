package com.melralix.server.dom.result;

import com.melralix.server.pointer.managed.ManagedSupportsPointer;

/**
 * makes the Java object for a pointer result of the given native interface name
 */
interface PointerResolver {

  Object resolve( ManagedSupportsPointer pointer, String name );

}
