/*
 * Encodes float or double arguments as a float. A double is narrowed, so 0.1d becomes the nearest
 * float, about 0.100000001.
 */
package com.melralix.server.dom.marshal;

public class FloatingMarshaller implements ValueMarshaller {
    public MarshalledValue marshal(Class expected, Object value) {
        if (expected == Float.TYPE || expected == Double.TYPE)
            return MarshalledValue.ofFloat(new Float(((Number) value).floatValue()));
        else
            return null;
    }
}
