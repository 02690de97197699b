/*
 * Encodes a primitive boolean argument as a long, 1 for true and 0 for false; any other expected
 * type answers null.
 */
package com.melralix.server.dom.marshal;

public class BooleanMarshaller implements ValueMarshaller {
    public MarshalledValue marshal(Class expected, Object value) {
        if (expected == Boolean.TYPE)
            return MarshalledValue.ofLong(new Long(((Boolean) value).booleanValue() ? 1 : 0));
        else
            return null;
    }
}
