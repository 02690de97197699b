package com.melralix.server.dom.marshal;

import com.melralix.server.pointer.managed.ManagedSupportsPointer;
import com.melralix.server.util.Preconditions;

public class MarshalledCall {
    private final ManagedSupportsPointer pointer;
    private final String interfaceName;
    private final String methodName;
    private final String signature;
    private final Object[] arguments;

    public MarshalledCall(ManagedSupportsPointer pointer, String interfaceName, String methodName, String signature, Object[] arguments) {
        Preconditions.requireNonNull(pointer, decode(""));
        Preconditions.requireNonNull(interfaceName, decode(""));
        Preconditions.requireNonNull(methodName, decode(""));
        Preconditions.requireNonNull(signature, decode(""));
        Preconditions.requireNonNull(arguments, decode(""));
        this.pointer = pointer;
        this.interfaceName = interfaceName;
        this.methodName = methodName;
        this.signature = signature;
        this.arguments = arguments;
    }

    public ManagedSupportsPointer getPointer() { return pointer; }

    public String getInterfaceName() { return interfaceName; }

    public String getMethodName() { return methodName; }

    public String getSignature() { return signature; }

    public Object[] getArguments() { return arguments; }

    // XOR-decodes an obfuscated string literal.
    private static String decode(String input) {
        char[] chars = input.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 47;
                    break;
                case 1:
                    key = 65;
                    break;
                case 2:
                    key = 114;
                    break;
                case 3:
                    key = 89;
                    break;
                default:
                    key = 100;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
