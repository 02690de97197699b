/*
 * Marks a null argument for a reference parameter. Primitive parameters cannot take null, so for
 * them this marshaller answers null.
 */
package com.melralix.server.dom.marshal;

public class NullMarshaller implements ValueMarshaller {
    public MarshalledValue marshal(Class expected, Object value) {
        if (value == null && !expected.isPrimitive())
            return MarshalledValue.ofNull();
        else
            return null;
    }
}
