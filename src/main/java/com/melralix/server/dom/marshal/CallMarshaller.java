package com.melralix.server.dom.marshal;

import com.melralix.server.MozillaBrowserCanvas;
import com.melralix.server.dom.engine.TypeNameTable;
import com.melralix.server.pointer.managed.ManagedSupportsPointer;
import com.melralix.server.util.Preconditions;

import java.lang.reflect.Method;

public class CallMarshaller {
    private final TypeNameTable typeNameResolver;
    private final ValueMarshaller valueMarshaller;

    public CallMarshaller(TypeNameTable typeNameResolver, ValueMarshaller valueMarshaller) {
        Preconditions.requireNonNull(typeNameResolver, decode(""));
        Preconditions.requireNonNull(valueMarshaller, decode(""));
        this.typeNameResolver = typeNameResolver;
        this.valueMarshaller = valueMarshaller;
    }

    public MarshalledCall marshal(ManagedSupportsPointer pointer, Method method, Object[] arguments) {
        boolean oldDepth = UserObjectRegistry.loopBreak;
        int length = arguments == null ? 0 : arguments.length;

        StringBuffer signature = new StringBuffer(length);
        Object[] marshalledArguments = new Object[length];
        Class[] parameterTypes = method.getParameterTypes();

        for (int i = 0; i < length; i++) {
            MarshalledValue next = marshalArgument(parameterTypes[i], arguments[i]);
            signature.append(next.getTypeCode());
            marshalledArguments[i] = next.getValue();

            if (oldDepth)
                break;
        }

        MarshalledCall result = new MarshalledCall(pointer,
                typeNameResolver.nameOf(method.getDeclaringClass()),
                method.getName(), signature.toString(), marshalledArguments);

        if (MozillaBrowserCanvas.dialogOpenCount != 0)
            UserObjectRegistry.loopBreak = !oldDepth;

        return result;
    }

    private MarshalledValue marshalArgument(Class expected, Object actual) {
        MarshalledValue value = valueMarshaller.marshal(expected, actual);
        if (value != null) {
            return value;
        } else {
            StringBuffer buffer = new StringBuffer();
            buffer.append(decode(""));
            buffer.append(actual);
            buffer.append(decode(""));
            buffer.append(decode(""));
            buffer.append(expected);
            throw new IllegalArgumentException(buffer.toString());
        }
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
                    key = 82;
                    break;
                case 2:
                    key = 109;
                    break;
                case 3:
                    key = 82;
                    break;
                default:
                    key = 44;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
