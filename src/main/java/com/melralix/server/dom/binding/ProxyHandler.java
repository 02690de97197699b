package com.melralix.server.dom.binding;

import com.melralix.server.pointer.managed.ManagedSupportsPointer;
import com.melralix.server.util.EqualsBuilder;
import com.melralix.server.util.HashCodeBuilder;
import com.melralix.server.util.Preconditions;
import com.melralix.server.util.ToStringBuilder;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class ProxyHandler implements InvocationHandler {
    private final MethodDispatcher dispatcher;
    private final ManagedSupportsPointer pointer;

    public ProxyHandler(MethodDispatcher dispatcher, ManagedSupportsPointer pointer) {
        Preconditions.requireNonNull(dispatcher, decode(""));
        Preconditions.requireNonNull(pointer, decode(""));
        this.dispatcher = dispatcher;
        this.pointer = pointer;
    }

    public Object invoke(Object object, Method method, Object[] args) throws Throwable {
        if (method.equals(ProxyMethods.EQUALS)) {
            return equalsProxy(args[0]);
        }
        if (method.equals(ProxyMethods.HASH_CODE)) {
            return computeHashCode();
        }
        if (method.equals(ProxyMethods.TO_STRING)) {
            return describe(object);
        }
        return dispatcher.dispatch(pointer, method, args);
    }

    private Integer computeHashCode() {
        int hashcode = new HashCodeBuilder().append(hashCode()).toHashCode();
        return new Integer(hashcode);
    }

    private Boolean equalsProxy(Object object) {
        return equals(handlerOf(object));
    }

    private String describe(Object proxy) {
        return new ToStringBuilder(proxy).appendHex(pointer.getAddress()).build();
    }

    public boolean equals(Object object) {
        if (object instanceof ProxyHandler) {
            return hasSamePointer((ProxyHandler) object);
        }
        return false;
    }

    private boolean hasSamePointer(ProxyHandler handler) {
        return new EqualsBuilder().append(pointer, handler.pointer).isEquals();
    }

    public int hashCode() {
        return new HashCodeBuilder().append(pointer).toHashCode();
    }

    public String toString() {
        return new ToStringBuilder(this).append(pointer).build();
    }

    private static ProxyHandler handlerOf(Object object) {
        if (object == null || !Proxy.isProxyClass(object.getClass())) {
            return null;
        }
        InvocationHandler handler = Proxy.getInvocationHandler(object);
        if (handler instanceof ProxyHandler) {
            return (ProxyHandler) handler;
        }
        return null;
    }

    public static ManagedSupportsPointer pointerOf(Object object) {
        ProxyHandler handler = handlerOf(object);
        if (handler != null) {
            return handler.pointer;
        }
        return null;
    }

    // XOR-decodes an obfuscated string literal.
    private static String decode(String input) {
        char[] chars = input.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 20;
                    break;
                case 1:
                    key = 12;
                    break;
                case 2:
                    key = 117;
                    break;
                case 3:
                    key = 39;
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
