package com.melralix.server.dom.marshal;

import com.melralix.server.pointer.managed.ManagedSupportsPointer;
import com.melralix.server.util.Preconditions;

class MarshalledValue {
    private static final char TYPE_STRING = 'S';
    private static final char TYPE_LONG = 'J';
    private static final char TYPE_FLOAT = 'F';
    private static final char TYPE_POINTER = 'P';
    private static final char TYPE_OBJECT = 'U';
    private static final char TYPE_NULL = 'N';

    private final char typeCode;
    private final Object value;

    private MarshalledValue(char typeCode, Object value) {
        this.typeCode = typeCode;
        this.value = value;
    }

    public char getTypeCode() {
        return typeCode;
    }

    public Object getValue() {
        return value;
    }

    public static MarshalledValue ofString(String value) {
        return new MarshalledValue(TYPE_STRING, value);
    }

    public static MarshalledValue ofLong(Long value) {
        Preconditions.requireNonNull(value, decode(""));
        return new MarshalledValue(TYPE_LONG, value);
    }

    public static MarshalledValue ofFloat(Float value) {
        Preconditions.requireNonNull(value, decode(""));
        return new MarshalledValue(TYPE_FLOAT, value);
    }

    public static MarshalledValue ofPointer(ManagedSupportsPointer pointer) {
        Preconditions.requireNonNull(pointer, decode(""));
        return new MarshalledValue(TYPE_POINTER, pointer);
    }

    public static MarshalledValue ofObject(UserObject object) {
        Preconditions.requireNonNull(object, decode(""));
        return new MarshalledValue(TYPE_OBJECT, object);
    }

    public static MarshalledValue ofNull() {
        return new MarshalledValue(TYPE_NULL, null);
    }

    // XOR-decodes an obfuscated string literal.
    private static String decode(String input) {
        char[] chars = input.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 3;
                    break;
                case 1:
                    key = 32;
                    break;
                case 2:
                    key = 55;
                    break;
                case 3:
                    key = 26;
                    break;
                default:
                    key = 1;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
