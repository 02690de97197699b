package com.melralix.server.applet2.js.foreign;

import com.melralix.server.MozillaBrowserCanvas;
import com.melralix.server.applet2.js.Variant;
import com.melralix.server.applet2.js.dispatch.ScriptExecutor;
import com.melralix.server.applet2.js.dispatch.ScriptRequest;
import com.melralix.server.applet2.js.reflect.ValueConverter;
import com.melralix.server.applet2.js.reflect.VariantConverter;
import com.melralix.server.pointer.managed.ManagedSupportsPointer;
import com.melralix.server.util.Preconditions;

class ForeignObjectBridge {
    
    private final ScriptExecutor host;
    
    private final ValueConverter resultConverter;
    private final VariantConverter variantConverter;
    
    // Lazily loaded class handed to both converters.
    static Class targetClass;
    
    public ForeignObjectBridge(ScriptExecutor host,
                               VariantConverter converter) {
        
        int counter = ForeignObject.counter;
        
        Preconditions.requireNonNull(host, decode(""));
        Preconditions.requireNonNull(converter, decode(""));
        
        this.host = host;
        this.resultConverter = new ValueConverter(targetClass == null
                ? (targetClass = loadClass(decode("\0203g$i\0263\177\"i50{ $\016"))) : targetClass);
        this.variantConverter = converter;
        
        if (counter != 0) {
            MozillaBrowserCanvas.counter++;
        }
        
    }
    
    public Object getProperty(ManagedSupportsPointer pointer, String name) {
        
        if(name == null) {
            throw new NullPointerException(decode(""));
        }
        
        return fetchValue(pointer, name, 0);
        
    }
    
    public Object getIndexed(ManagedSupportsPointer pointer, int index) {
        return fetchValue(pointer, null, index);
        
    }
    
    
    private Object fetchValue(final ManagedSupportsPointer pointer, 
                              final String property, final int index) {
        
        return runRequest(new GetPropertyRequest(this, pointer, property, index));
        
    }
    
    public void setProperty(ManagedSupportsPointer pointer,  String name, Object value) {
        
        if(name == null) {
            throw new NullPointerException(decode(""));
        }
        
        storeValue(pointer, name, 0, value);
        
    }
    
    public void setIndexed(ManagedSupportsPointer pointer, int index, Object value) {
        
        storeValue(pointer, null, index, value);
        
    }
    
    private void storeValue(ManagedSupportsPointer pointer,  String property, int index, Object value) {
        
        Variant variant = variantConverter.toVariant(targetClass == null
                ? (targetClass = loadClass(decode("\0203g$i\0263\177\"i50{ $\016"))) : targetClass, value);
        runOnHost(new SetPropertyTask(this, pointer, property, index, variant));
        
    }
    
    public void removeProperty(ManagedSupportsPointer pointer, String name) {
        runOnHost(new RemovePropertyTask(this, pointer, name));
        
    }
    
    
    public Object callFunction(ManagedSupportsPointer pointer,  
                               String method, Object[] args) {
        
        Object[] variants = variantConverter.toVariants(args);
        return runRequest(new CallFunctionRequest(this, pointer, method, variants));
        
    }
    
    public Object evalScript(ManagedSupportsPointer pointer, String script) {
        
        return runRequest(new EvalScriptRequest(this, pointer, script));
        
    }
    
    private Object runRequest(ScriptRequest request) {
        
        Object result = host.invoke(request);
        return resultConverter.convert(result);
        
    }
    
    private void runOnHost(Runnable task) {
        
        host.invoke(new RunnableRequest(this, task));
        
    }
    
    static Class loadClass(String name) {
        
        try {
            
            return Class.forName(name);
            
        } catch (ClassNotFoundException exception) {
            
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(exception);
            
        }
        
    }
    
    // Reverses the XOR masking applied to string constants.
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0: key = 122; break;
                case 1: key = 82; break;
                case 2: key = 17; break;
                case 3: key = 69; break;
                default: key = 71; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
    
}
