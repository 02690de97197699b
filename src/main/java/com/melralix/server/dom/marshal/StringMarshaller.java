package com.melralix.server.dom.marshal;

public class StringMarshaller implements ValueMarshaller {
    static Class cachedClass;

    public MarshalledValue marshal(Class expected, Object value) {
        if (expected == (cachedClass != null ? cachedClass : (cachedClass = classForName(decode("\b1 \002@\01618\004@1$$\n\000\005")))))
            return MarshalledValue.ofString((String) value);
        else
            return null;
    }

    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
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
                    key = 98;
                    break;
                case 1:
                    key = 80;
                    break;
                case 2:
                    key = 86;
                    break;
                case 3:
                    key = 99;
                    break;
                default:
                    key = 110;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
