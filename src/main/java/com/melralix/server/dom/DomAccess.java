package com.melralix.server.dom;

import com.melralix.server.MozillaBrowserCanvas;
import com.melralix.server.pointer.MozillaPointer;
import com.melralix.server.pointer.NodePointer;
import com.melralix.server.util.Preconditions;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class DomAccess {

    private final CallInvoker domProvider;
    
    private final DomServicesForNative services;
    
    public DomAccess(CallInvoker domProvider, DomServicesForNative services) {
        final int i = DomServicesForNative.instanceCount;
        Preconditions.requireNonNull(domProvider, decode(""));
        Preconditions.requireNonNull(services, decode(""));
        this.domProvider = domProvider;
        this.services = services;
        if (i != 0) {
            MozillaBrowserCanvas.dialogOpenCount++;
        }
    }
    
    public Document getDocument(MozillaPointer pointer) {
        return domProvider.toDocument(pointer, services);
    }
    
    public Node getNode(NodePointer pointer) {
        return domProvider.toNode(pointer, services);
    }

    public DomServicesForNative getServices() {
        return services;
    }

    private static String decode(String s) {
        char[] chars = s.toCharArray();
        char[] key = new char[] { 98, 31, 77, 35, 78 };
        for (int i = 0, l = chars.length; i < l; i += 1) {
            chars[i] = (char) (chars[i] ^ key[i % key.length]);
        }
        return new String(chars);
    }
    
}
