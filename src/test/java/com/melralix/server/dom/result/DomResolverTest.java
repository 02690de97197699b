package com.melralix.server.dom.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.melralix.server.dom.DomServicesForNative;
import com.melralix.server.dom.binding.ProxyFactory;
import com.melralix.server.dom.marshal.UserObject;
import com.melralix.server.pointer.SupportsPointer;
import com.melralix.server.pointer.managed.ManagedSupportsPointer;
import com.melralix.server.pointer.managed.PointerReleaser;

import org.junit.Test;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventListener;
import org.w3c.dom.ranges.RangeException;

/**
 * Each kind of result the native side puts into a holder, resolved to the Java return type.
 */
public class DomResolverTest implements ProxyFactory, PointerReleaser, EventListener {

    /**
     * Any call on this proxy returns null; only its identity is checked.
     */
    private final Node text = (Node) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { Node.class }, (proxy, method, args) -> null);

    /**
     * Every pointer result resolves to the same text node, whatever its address or type name.
     */
    public Object create(ManagedSupportsPointer pointer, String name) {
        return text;
    }

    public void release(SupportsPointer pointer) {
    }

    public void handleEvent(Event evt) {
    }

    private DomResultHolder holder() {
        return new DomResultHolder(null);
    }

    private Object resolve(DomResultHolder holder, Class type) {
        return new DomResolver().resolveValue("m", type, holder, this);
    }

    private void assertRefused(DomResultHolder holder, Class type, Class error) {
        try {
            resolve(holder, type);
            fail();
        } catch (RuntimeException e) {
            assertEquals(error, e.getClass());
        }
    }

    @Test
    public void valuesResolveToTheirJavaTypes() {
        DomResultHolder one = holder();
        one.addLong(1);
        // A long resolves to boolean (1 gives true), to int and to short, but never to String.
        assertEquals(Boolean.TRUE, resolve(one, boolean.class));
        assertEquals(new Integer(1), resolve(one, int.class));
        assertEquals(new Short((short) 1), resolve(one, short.class));
        assertRefused(one, String.class, RuntimeException.class);

        DomResultHolder half = holder();
        half.addFloat(0.5f);
        // A float widens to double but is not narrowed to int.
        assertEquals(new Double(0.5), resolve(half, double.class));
        assertRefused(half, int.class, RuntimeException.class);

        DomResultHolder string = holder();
        string.addString("x");
        assertEquals("x", resolve(string, String.class));
        assertRefused(string, Node.class, RuntimeException.class);

        DomResultHolder none = holder();
        none.addNull();
        // A null result resolves only to a reference type, never to a primitive.
        assertNull(resolve(none, Node.class));
        assertRefused(none, int.class, RuntimeException.class);

        DomResultHolder nothing = holder();
        nothing.addVoid();
        // A void result resolves only for a void return type.
        assertNull(resolve(nothing, void.class));
        assertRefused(nothing, String.class, RuntimeException.class);

        DomResultHolder user = holder();
        user.addUserObject(new UserObject(this, new DomServicesForNative(pointer -> null, this)));
        // A user object comes back as the Java object it wraps, and only where that object fits
        // the return type.
        assertSame(this, resolve(user, EventListener.class));
        assertRefused(user, Node.class, RuntimeException.class);

        DomResultHolder pointer = holder();
        pointer.addPointer(new ManagedSupportsPointer(new SupportsPointer(7), this), "nsIDOMText");
        assertSame(text, resolve(pointer, Node.class));
        // The object made for the text pointer is a Node but not an Element, so the typed return
        // is refused.
        assertRefused(pointer, Element.class, RuntimeException.class);
    }

    @Test
    public void errorsResolveToTheirExceptions() {
        DomResultHolder dom = holder();
        dom.addException(0x80530008L, 14, 8, "not found", null);
        try {
            // This result surfaces as a DOMException carrying the code passed as the third
            // argument, 8 here.
            resolve(dom, Node.class);
            fail();
        } catch (DOMException e) {
            assertEquals(8, e.code);
        }

        DomResultHolder range = holder();
        range.addException(0x805C0001L, 23, 1, null, null);
        try {
            resolve(range, Node.class);
            fail();
        } catch (RangeException e) {
            assertEquals(1, e.code);
        }

        DomResultHolder nullArgument = holder();
        nullArgument.addException(0x80004003L, 0, 0, null, null);
        try {
            resolve(nullArgument, Node.class);
            fail();
        } catch (RuntimeException e) {
            // The null-argument failure may be thrown directly or as the cause, but it is an
            // IllegalArgumentException either way.
            assertTrue(e instanceof IllegalArgumentException || e.getCause() instanceof IllegalArgumentException);
        }

        DomResultHolder failure = holder();
        failure.addException(0x80004005L, 0, 0, null, null);
        assertRefused(failure, Node.class, RuntimeException.class);
    }

    @Test
    public void aHolderTakesExactlyOneResult() {
        DomResultHolder holder = holder();
        // An empty holder cannot be resolved, even for a void return.
        assertRefused(holder, void.class, RuntimeException.class);
        holder.addVoid();
        try {
            // A holder accepts one result only; a second add throws.
            holder.addLong(1);
            fail();
        } catch (IllegalStateException expected) {
        }
    }
}
