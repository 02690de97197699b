package com.melralix.server.dom.result;

import com.melralix.server.dom.binding.ProxyFactory;
import com.melralix.server.pointer.managed.ManagedSupportsPointer;

class ResolverAdapter implements PointerResolver {

  private final ProxyFactory delegate;
  @SuppressWarnings("unused")
  private final DomResolver owner;

  public ResolverAdapter( DomResolver owner, ProxyFactory factory ) {
    this.owner = owner;
    delegate = factory;
  }

  /**
   * @see com.melralix.server.dom.result.PointerResolver#resolve(com.melralix.server.pointer.managed.ManagedSupportsPointer, java.lang.String)
   */
  public Object resolve( ManagedSupportsPointer pointer, String name ) {
    return delegate.create( pointer, name );
  }

}
