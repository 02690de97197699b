package com.melralix.server.dom.binding;

import com.melralix.server.pointer.managed.ManagedSupportsPointer;
import com.melralix.server.util.Preconditions;

public class DelegatingProxyFactory implements ProxyFactory {
    private volatile ProxyFactory delegate = null;

    public Object create(ManagedSupportsPointer pointer, String name) {
        ProxyFactory current = delegate;
        if (current != null) {
            return current.create(pointer, name);
        } else {
            throw new IllegalStateException(decode(""));
        }
    }

    public void setDelegate(ProxyFactory delegate) {
        Preconditions.requireNonNull(delegate, decode(""));
        this.delegate = delegate;
    }

    // XOR-decodes an obfuscated string literal.
    private static String decode(String input) {
        char[] chars = input.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 7;
                    break;
                case 1:
                    key = 88;
                    break;
                case 2:
                    key = 105;
                    break;
                case 3:
                    key = 5;
                    break;
                default:
                    key = 96;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
