package com.melralix.server.dom.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.melralix.server.dom.CallInvoker;
import com.melralix.server.dom.DomServicesForNative;
import com.melralix.server.dom.engine.TypeTables;
import com.melralix.server.dom.interfaces.NSElement;
import com.melralix.server.dom.marshal.CallMarshaller;
import com.melralix.server.dom.marshal.MarshalledCall;
import com.melralix.server.dom.marshal.MarshallerChain;
import com.melralix.server.dom.marshal.UserObject;
import com.melralix.server.dom.marshal.UserObjectRegistry;
import com.melralix.server.dom.result.DomResolver;
import com.melralix.server.dom.result.DomResultHolder;
import com.melralix.server.dom.result.DomResultHolderFactory;
import com.melralix.server.pointer.MozillaPointer;
import com.melralix.server.pointer.NodePointer;
import com.melralix.server.pointer.SupportsPointer;
import com.melralix.server.pointer.managed.ManagedSupportsPointer;
import com.melralix.server.pointer.managed.PointerReleaser;
import com.melralix.server.pointer.managed.SupportsPointerManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;
import org.w3c.dom.css.CSSPrimitiveValue;
import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventListener;
import org.w3c.dom.events.EventTarget;
import org.w3c.dom.html2.HTMLAnchorElement;
import org.w3c.dom.html2.HTMLDocument;

/**
 * The W3C proxies wired as the canvas wires them, over an invoker that records each call and
 * answers as the native side would.
 */
public class DomProxyTest implements CallInvoker, SupportsPointerManager, PointerReleaser {

    private MarshalledCall lastCall;
    /**
     * The answer type drives the stub: null answers void, an empty string answers null, and
     * anything else answers a pointer of that type at answerAddress.
     */
    private long answerAddress;
    private String answerType;

    /**
     * The factory gets its delegate only later because the dispatcher needs the factory to wrap
     * pointer results; the delegating factory breaks that cycle.
     */
    private final DelegatingProxyFactory factory = new DelegatingProxyFactory();
    /**
     * This field initialiser runs after the factory's, so it relies on the factory being declared
     * first.
     */
    private final DomServicesForNative natives = new DomServicesForNative(this, factory);

    public DomProxyTest() {
        TypeTables tables = TypeTables.getInstance();
        CallMarshaller marshaller = new CallMarshaller(tables.getTypeNames(),
                new MarshallerChain(tables.getTypeSet(), new UserObjectRegistry(natives)));
        factory.setDelegate(new DefaultProxyFactory(tables.getTypeLookup(),
                new MethodDispatcher(marshaller, new DomResultHolderFactory(this), this, new DomResolver(), factory)));
    }

    /**
     * These tests never convert pointers this way, so throwing makes any unexpected call fail
     * loudly.
     */
    public Document toDocument(MozillaPointer pointer, DomServicesForNative services) {
        throw new UnsupportedOperationException();
    }

    public Node toNode(NodePointer pointer, DomServicesForNative services) {
        throw new UnsupportedOperationException();
    }

    public void invoke(MarshalledCall call, DomResultHolder holder) {
        lastCall = call;
        if (answerType == null)
            holder.addVoid();
        else if (answerType.length() == 0)
            holder.addNull();
        else
            holder.addPointer(holder.manage(new SupportsPointer(answerAddress)), answerType);
    }

    public ManagedSupportsPointer manage(SupportsPointer pointer) {
        return new ManagedSupportsPointer(pointer, this);
    }

    /**
     * Releases are ignored because no native object stands behind the test addresses.
     */
    public void release(SupportsPointer pointer) {
    }

    private Object proxy(long address, String type) {
        return natives.makeDomProxy(manage(new SupportsPointer(address)), type);
    }

    private void assertCall(String iface, String method, String signature) {
        assertEquals(iface, lastCall.getInterfaceName());
        assertEquals(method, lastCall.getMethodName());
        assertEquals(signature, lastCall.getSignature());
    }

    @Test
    public void aCallGoesOutByInterfaceAndNameAndItsPointerResultComesBackAsAProxy() {
        Document doc = (Document) proxy(1, "nsIDOMHTMLDocument");
        assertTrue(doc instanceof HTMLDocument && doc instanceof EventTarget);

        answerAddress = 2;
        answerType = "nsIDOMHTMLAnchorElement";
        Element top = doc.getElementById("top");
        // getElementById is declared on Document, so the call goes out under nsIDOMDocument even
        // from an HTML document proxy; S marks the one string argument.
        assertCall("nsIDOMDocument", "getElementById", "S");
        assertEquals("top", lastCall.getArguments()[0]);
        assertEquals(1, lastCall.getPointer().getAddress());
        assertTrue(top instanceof HTMLAnchorElement && top instanceof NSElement);

        Element again = doc.getElementById("top");
        // Each result is a fresh proxy, but equality and hash code follow the native pointer.
        assertNotSame(top, again);
        assertEquals(top, again);
        assertEquals(top.hashCode(), again.hashCode());
        assertTrue(!top.equals(doc));
    }

    @Test
    public void eachArgumentKindIsMarshalled() {
        Document doc = (Document) proxy(1, "nsIDOMHTMLDocument");
        Node node = (Node) proxy(3, "nsIDOMText");

        answerType = "";
        doc.appendChild(node);
        assertCall("nsIDOMNode", "appendChild", "P");
        // A proxy argument goes out as P, carrying the managed pointer at that proxy's address.
        assertEquals(3, ((ManagedSupportsPointer) lastCall.getArguments()[0]).getAddress());

        doc.appendChild(null);
        // A null reference argument goes out as N with a null value.
        assertCall("nsIDOMNode", "appendChild", "N");
        assertNull(lastCall.getArguments()[0]);

        ((Text) node).substringData(2, 3);
        // The int arguments widen to long, so the signature is JJ and 3 arrives as a Long.
        assertCall("nsIDOMCharacterData", "substringData", "JJ");
        assertEquals(new Long(3), lastCall.getArguments()[1]);

        answerType = null;
        ((CSSPrimitiveValue) proxy(4, "nsIDOMCSSPrimitiveValue")).setFloatValue((short) 5, 2.5f);
        // The short widens to J, while the float stays F.
        assertCall("nsIDOMCSSPrimitiveValue", "setFloatValue", "JF");
        assertEquals(new Float(2.5f), lastCall.getArguments()[1]);

        EventListener listener = new EventListener() {
            public void handleEvent(Event evt) {
            }
        };
        ((EventTarget) doc).addEventListener("click", listener, true);
        // A Java listener goes out as U, wrapped in a UserObject, and the boolean true goes as the
        // Long 1.
        assertCall("nsIDOMEventTarget", "addEventListener", "SUJ");
        UserObject user = (UserObject) lastCall.getArguments()[1];
        assertSame(listener, user.getObject());
        assertEquals(new Long(1), lastCall.getArguments()[2]);
        ((EventTarget) doc).removeEventListener("click", listener, false);
        // Removing the same listener reuses the UserObject made when it was added, so native code
        // can match the two calls.
        assertSame(user, lastCall.getArguments()[1]);
        assertEquals(new Long(0), lastCall.getArguments()[2]);
    }

    @Test
    public void aForeignNodeCannotBePassed() {
        Document doc = (Document) proxy(1, "nsIDOMHTMLDocument");
        Node foreign = (Node) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { Node.class },
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        return null;
                    }
                });
        // lastCall is cleared so that any call reaching the invoker would show up afterwards.
        lastCall = null;
        try {
            doc.appendChild(foreign);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        // The foreign node is refused before anything is sent to the native side.
        assertNull(lastCall);
    }
}
