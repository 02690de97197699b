package com.melralix.server.dom.binding;

import com.melralix.server.dom.engine.TypeLookup;
import com.melralix.server.pointer.managed.ManagedSupportsPointer;
import com.melralix.server.util.Preconditions;

import java.lang.reflect.Proxy;

public class DefaultProxyFactory implements ProxyFactory {
    private final TypeLookup interfaceResolver;
    private final MethodDispatcher dispatcher;

    public DefaultProxyFactory(TypeLookup interfaceResolver, MethodDispatcher dispatcher) {
        Preconditions.requireNonNull(interfaceResolver, decode(""));
        Preconditions.requireNonNull(dispatcher, decode(""));
        this.interfaceResolver = interfaceResolver;
        this.dispatcher = dispatcher;
    }

    public Object create(ManagedSupportsPointer pointer, String name) {
        Class[] interfaces = interfaceResolver.findSupertypes(name);
        ProxyHandler handler = new ProxyHandler(dispatcher, pointer);
        return Proxy.newProxyInstance(
                getClass().getClassLoader(), interfaces, handler);
    }

    // XOR-decodes an obfuscated string literal.
    private static String decode(String input) {
        char[] chars = input.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 4;
                    break;
                case 1:
                    key = 26;
                    break;
                case 2:
                    key = 111;
                    break;
                case 3:
                    key = 66;
                    break;
                default:
                    key = 27;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
