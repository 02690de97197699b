package com.melralix.server.dom.marshal;

/**
 * Turns one argument of a DOM call into the value passed to the native side,
 * or answers null when it does not handle the argument.
 */
public interface ValueMarshaller {
    MarshalledValue marshal(Class expected, Object value);
}
