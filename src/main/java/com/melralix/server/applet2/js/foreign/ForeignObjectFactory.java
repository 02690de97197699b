package com.melralix.server.applet2.js.foreign;

import com.melralix.server.applet2.js.dispatch.ScriptExecutor;
import com.melralix.server.applet2.js.reflect.VariantConverter;
import com.melralix.server.pointer.SupportsPointer;
import com.melralix.server.pointer.managed.ManagedSupportsPointer;
import com.melralix.server.pointer.managed.SupportsPointerManager;
import com.melralix.server.util.Preconditions;

public class ForeignObjectFactory implements 
                                  SupportsPointerManager {
    
    private final ForeignObjectBridge bridge;
    private final SupportsPointerManager pointerManager;
    
    public ForeignObjectFactory(ScriptExecutor host, 
                                SupportsPointerManager pointerManager,
                                VariantConverter converter) {
        Preconditions.requireNonNull(pointerManager, decode(""));
        bridge = new ForeignObjectBridge(host, converter);
        this.pointerManager = pointerManager;
    }
    
    public ForeignObject create(ManagedSupportsPointer pointer, long handle) {
        return new ForeignObject(pointer, handle, bridge);
    }
    
    @Override
    public ManagedSupportsPointer manage(SupportsPointer pointer) {
        
        return pointerManager.manage(pointer);
        
    }
    
    // Reverses the XOR masking applied to string constants.
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0: key = 28; break;
                case 1: key = 67; break;
                case 2: key = 61; break;
                case 3: key = 5; break;
                default: key = 102; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
    
}
