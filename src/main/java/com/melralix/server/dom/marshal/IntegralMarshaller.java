/*
 * Encodes char and whole-number primitive arguments as a long; any other expected type answers
 * null.
 */
package com.melralix.server.dom.marshal;

public class IntegralMarshaller implements ValueMarshaller {
    public MarshalledValue marshal(Class expected, Object value) {
        // Character is not a Number, so it is widened through its code unit: 'A' becomes 65.
        if (expected == Character.TYPE)
            return MarshalledValue.ofLong(new Long(((Character) value).charValue()));
        if (expected == Byte.TYPE || expected == Short.TYPE || expected == Integer.TYPE || expected == Long.TYPE)
            return MarshalledValue.ofLong(new Long(((Number) value).longValue()));
        else
            return null;
    }
}
