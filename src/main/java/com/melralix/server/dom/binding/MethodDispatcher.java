package com.melralix.server.dom.binding;

import com.melralix.server.MozillaBrowserCanvas;
import com.melralix.server.dom.CallInvoker;
import com.melralix.server.dom.marshal.CallMarshaller;
import com.melralix.server.dom.marshal.MarshalledCall;
import com.melralix.server.dom.result.DomResolver;
import com.melralix.server.dom.result.DomResultHolder;
import com.melralix.server.dom.result.DomResultHolderFactory;
import com.melralix.server.pointer.managed.ManagedSupportsPointer;
import com.melralix.server.util.Preconditions;

import java.lang.reflect.Method;

public class MethodDispatcher {
    private final CallMarshaller marshaller;
    private final DomResultHolderFactory resultHolders;
    private final CallInvoker invoker;
    private final DomResolver resultConverter;
    private final ProxyFactory proxyFactory;

    public static int depth;

    public MethodDispatcher(CallMarshaller marshaller, DomResultHolderFactory resultHolders, CallInvoker invoker, DomResolver resultConverter, ProxyFactory proxyFactory) {
        int oldDepth = depth;
        Preconditions.requireNonNull(marshaller, decode(""));
        Preconditions.requireNonNull(resultHolders, decode(""));
        Preconditions.requireNonNull(invoker, decode(""));
        Preconditions.requireNonNull(resultConverter, decode(""));
        Preconditions.requireNonNull(proxyFactory, decode(""));
        this.marshaller = marshaller;
        this.resultHolders = resultHolders;
        this.invoker = invoker;
        this.resultConverter = resultConverter;
        this.proxyFactory = proxyFactory;

        if (oldDepth != 0)
            MozillaBrowserCanvas.dialogOpenCount++;
    }

    public Object dispatch(ManagedSupportsPointer pointer, Method method, Object[] arguments) {
        int oldDepth = depth;
        MarshalledCall call = marshaller.marshal(pointer, method, arguments);
        DomResultHolder holder = resultHolders.createHolder();
        invoker.invoke(call, holder);
        Object result = resultConverter.resolveValue(
                method.getName(),
                method.getReturnType(),
                holder,
                proxyFactory);

        if (MozillaBrowserCanvas.dialogOpenCount != 0)
            depth = oldDepth + 1;

        return result;
    }

    // XOR-decodes an obfuscated string literal.
    private static String decode(String input) {
        char[] chars = input.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 41;
                    break;
                case 1:
                    key = 110;
                    break;
                case 2:
                    key = 91;
                    break;
                case 3:
                    key = 73;
                    break;
                default:
                    key = 125;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
