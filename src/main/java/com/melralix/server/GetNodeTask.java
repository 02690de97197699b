package com.melralix.server;

import com.melralix.server.dom.DomServicesForNative;
import com.melralix.server.pointer.NodePointer;

import org.w3c.dom.Node;

/**
 * Runs on the Mozilla thread: puts the W3C node of a node pointer into the holder.
 */
final class GetNodeTask implements Runnable {

  private final MozillaDomServices owner;
  private final Node[] holder;
  private final NodePointer node;
  private final DomServicesForNative services;

  GetNodeTask(MozillaDomServices owner, Node[] holder, NodePointer node, DomServicesForNative services) {
    this.owner = owner;
    this.holder = holder;
    this.node = node;
    this.services = services;
  }

  public void run() {
    holder[0] = (Node) NativeMozillaLibrary.getW3CNode(node, services);
  }
}
