package com.melralix.server.dom.marshal;

import com.melralix.server.dom.engine.TypeSet;
import com.melralix.server.util.Preconditions;

public class UserObjectMarshaller implements ValueMarshaller {
    private final TypeSet userObjectTypes;
    private final UserObjectRegistry registry;

    public UserObjectMarshaller(TypeSet userObjectTypes, UserObjectRegistry registry) {
        Preconditions.requireNonNull(userObjectTypes, decode(""));
        Preconditions.requireNonNull(registry, decode(""));
        this.userObjectTypes = userObjectTypes;
        this.registry = registry;
    }

    public MarshalledValue marshal(Class expected, Object value) {
        if ((value != null) && userObjectTypes.contains(expected)) {
            return MarshalledValue.ofObject(registry.getOrCreate(value));
        } else {
            return null;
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
                    key = 66;
                    break;
                case 1:
                    key = 105;
                    break;
                case 2:
                    key = 121;
                    break;
                case 3:
                    key = 89;
                    break;
                default:
                    key = 106;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
