package com.melralix.server.dom;

import com.melralix.server.dom.marshal.MarshalledCall;
import com.melralix.server.dom.result.DomResultHolder;
import com.melralix.server.pointer.MozillaPointer;
import com.melralix.server.pointer.NodePointer;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Reaches the native DOM: the document of a browser, the node of a node pointer, and
 * calls of DOM methods whose outcome is put into a result holder.
 */
public interface CallInvoker {

    Document toDocument(MozillaPointer pointer, DomServicesForNative services);

    Node toNode(NodePointer pointer, DomServicesForNative services);

    void invoke(MarshalledCall call, DomResultHolder holder);
}
