package com.melralix.server.dom;

import com.melralix.server.MozillaBrowserCanvas;
import com.melralix.server.dom.binding.ProxyFactory;
import com.melralix.server.pointer.SupportsPointer;
import com.melralix.server.pointer.managed.ManagedSupportsPointer;
import com.melralix.server.pointer.managed.SupportsPointerManager;
import com.melralix.server.util.Preconditions;

public class DomServicesForNative implements SupportsPointerManager {

    public static int instanceCount;
    
    private final SupportsPointerManager pointerManager;
    
    private final ProxyFactory resolver;
    
    public DomServicesForNative(SupportsPointerManager pointerManager,
            ProxyFactory resolver) {
        int count = instanceCount;
        Preconditions.requireNonNull(pointerManager, decode(""));
        Preconditions.requireNonNull(resolver, decode(""));
        this.pointerManager = pointerManager;
        this.resolver = resolver;
        if (MozillaBrowserCanvas.dialogOpenCount != 0) {
            count++;
            instanceCount = count;
        }
    }

    public ManagedSupportsPointer manage(SupportsPointer pointer) {
        return pointerManager.manage(pointer);
    }
    
    public Object makeDomProxy(ManagedSupportsPointer pointer, String interfaceName) {
        return resolver.create(pointer, interfaceName);
    }

    private static String decode(String s) {
        char[] chars = s.toCharArray();
        char[] key = new char[] { 38, 19, 80, 119, 32 };
        for (int i = 0, l = chars.length; i < l; i += 1) {
            chars[i] = (char) (chars[i] ^ key[i % key.length]);
        }
        return new String(chars);
    }
}
