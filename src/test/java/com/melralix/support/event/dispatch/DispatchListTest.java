package com.melralix.support.event.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melralix.events.EventDispatcher;
import com.melralix.swing.event.BadCertificateEvent;
import com.melralix.swing.event.BadCertificateListener;
import com.melralix.swing.event.BrowserAdapter;
import com.melralix.swing.event.BrowserEvent;
import com.melralix.swing.event.BrowserListener;
import com.melralix.swing.event.JavascriptEvent;
import com.melralix.swing.event.JavascriptListener;
import com.melralix.swing.event.KeyEvent;
import com.melralix.swing.event.KeyListener;
import com.melralix.swing.event.MouseEvent;
import com.melralix.swing.event.MouseListener;
import com.melralix.swing.event.NetworkEvent;
import com.melralix.swing.event.NetworkListener;
import com.melralix.swing.event.PromptEvent;
import com.melralix.swing.event.PromptListener;
import com.melralix.swing.event.WindowEvent;
import com.melralix.swing.event.WindowListener;

import java.awt.Panel;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.EventObject;
import java.util.List;

import org.junit.Test;

public class DispatchListTest {

    /** A listener of every kind that records "method:event" for each call. */
    private static EventListener recorder(final List<String> calls) {
        // One proxy implements every listener interface, so the same recorder can join any list in
        // this test.
        return (EventListener) Proxy.newProxyInstance(DispatchListTest.class.getClassLoader(),
                new Class[] { BrowserListener.class, NetworkListener.class, WindowListener.class,
                        JavascriptListener.class, MouseListener.class, KeyListener.class, PromptListener.class,
                        BadCertificateListener.class, ProtocolChannelListener.class },
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method m, Object[] args) {
                        // Every listener method takes the event as its only argument; its hashCode
                        // identifies which event arrived.
                        calls.add(m.getName() + ":" + args[0].hashCode());
                        return null;
                    }
                });
    }

    /**
     * Two recorders each must receive exactly one call, naming the method the invocation is bound
     * to.
     */
    private static void check(DispatchList list, EventDispatcher invocation, EventObject event, String method) {
        List<String> a = new ArrayList<String>(), b = new ArrayList<String>();
        list.addListener(recorder(a));
        list.addListener(recorder(b));
        list.dispatch(invocation, event);
        // A single bracketed entry, so any extra or missing call fails the comparison.
        String expected = "[" + method + ":" + event.hashCode() + "]";
        assertEquals(expected, a.toString());
        assertEquals(expected, b.toString());
        // Empties the list so the next check starts without the earlier recorders.
        list.clear();
    }

    @Test
    public void eachInvocationCallsItsListenerMethodOnEveryListener() {
        BrowserListeners bl = new BrowserListeners();
        // One event serves every invocation on this list. The expected method names pin which
        // listener method each invocation calls, so change them only together with that
        // invocation.
        BrowserEvent be = new BrowserEvent(this);
        check(bl, new BeforeLoadInvocation(bl), be, "onLoadIntercept");
        check(bl, new LocationChangedInvocation(bl), be, "onURLChange");
        check(bl, new LoadStartedInvocation(bl), be, "onLoadStart");
        check(bl, new LoadProgressInvocation(bl), be, "onLoadProgress");
        check(bl, new LoadFinishedInvocation(bl), be, "onLoadComplete");
        check(bl, new StatusChangedInvocation(bl), be, "onStatusChange");
        check(bl, new TitleChangedInvocation(bl), be, "onTitleChange");

        NetworkListeners nl = new NetworkListeners();
        NetworkEvent ne = new NetworkEvent(this);
        check(nl, new ResourceStartInvocation(nl), ne, "onResourceStart");
        check(nl, new ResourceResetInvocation(nl), ne, "onResourceReset");
        check(nl, new ResourceEndInvocation(nl), ne, "onResourceEnd");
        check(nl, new ResourceFailedInvocation(nl), ne, "onResourceFailed");
        check(nl, new ResourceRedirectInvocation(nl), ne, "onResourceRedirect");
        check(nl, new ResourceDataInvocation(nl), ne, "onResourceData");
        check(nl, new ResourceHeadersInvocation(nl), ne, "onResourceHeaders");

        WindowListeners wl = new WindowListeners();
        WindowEvent we = new WindowEvent(this);
        check(wl, new WindowOpenedInvocation(wl), we, "onNewWindow");
        check(wl, new WindowClosingInvocation(wl), we, "onWindowDestroy");
        check(wl, new WindowClosedInvocation(wl), we, "onWindowResize");

        JavascriptListeners jl = new JavascriptListeners();
        JavascriptEvent je = new JavascriptEvent(this);
        check(jl, new JavascriptBeforeInvocation(jl), je, "onJavascriptDialog");
        check(jl, new JavascriptAfterInvocation(jl), je, "onJavascriptError");

        Panel source = new Panel();
        MouseListeners ml = new MouseListeners();
        MouseEvent me = new MouseEvent(source, 500, 0, 1, 2, 1);
        check(ml, new MousePressedInvocation(ml), me, "onMousePressed");
        check(ml, new MouseReleasedInvocation(ml), me, "onMouseReleased");
        check(ml, new MouseClickedInvocation(ml), me, "onMouseClicked");
        check(ml, new MouseEnteredInvocation(ml), me, "onMouseEntered");
        check(ml, new MouseExitedInvocation(ml), me, "onMouseExited");

        KeyListeners kl = new KeyListeners();
        KeyEvent ke = new KeyEvent(source, 401, 0, 65, 'a');
        check(kl, new KeyPressedInvocation(kl), ke, "onKeyPressed");
        check(kl, new KeyReleasedInvocation(kl), ke, "onKeyReleased");
        check(kl, new KeyTypedInvocation(kl), ke, "onKeyTyped");

        PromptListeners pl = new PromptListeners();
        check(pl, new PromptInvocation(pl), new PromptEvent(this, 0, "t", "x", null, null, null, null, null),
                "onPrompt");
        BadCertificateListeners cl = new BadCertificateListeners();
        check(cl, new BadCertificateInvocation(cl), new BadCertificateEvent(this, null, 1), "onBadCertificate");

        ProtocolListeners rl = new ProtocolListeners();
        ProtocolChannelEvent re = new ProtocolChannelEvent(this);
        check(rl, new ProtocolOpenedInvocation(rl), re, "onProtocolOpened");
        check(rl, new ProtocolClosedInvocation(rl), re, "onProtocolClosed");
        check(rl, new ProtocolDataInvocation(rl), re, "onProtocolData");
        check(rl, new ProtocolErrorInvocation(rl), re, "onProtocolError");
        check(rl, new ProtocolEndInvocation(rl), re, "onProtocolEnd");
    }

    @Test
    public void removedListenerGetsNothingAndAnAnswerComesBackThroughTheEvent() {
        final List<String> seen = new ArrayList<String>();
        BrowserListeners list = new BrowserListeners();
        BrowserListener blocker = new BrowserAdapter() {
            // Blocks through the event itself, so the answer is read from the event after
            // dispatch.
            public void onLoadIntercept(BrowserEvent e) {
                seen.add("blocker");
                e.blockLoad();
            }
        };
        BrowserListener watcher = new BrowserAdapter() {
            public void onLoadIntercept(BrowserEvent e) {
                // The watcher is added second and sees true, which shows listeners run in the
                // order added and later ones see earlier changes.
                seen.add("watcher " + e.getBlockLoad());
            }
        };
        list.addListener(blocker);
        list.addListener(watcher);
        BrowserEvent first = new BrowserEvent(this);
        list.dispatch(new BeforeLoadInvocation(list), first);
        // The block set by a listener is visible to the caller on the dispatched event.
        assertTrue(first.getBlockLoad());
        assertEquals("[blocker, watcher true]", seen.toString());

        list.removeListener(blocker);
        seen.clear();
        // A fresh event, because the block flag stays set on the first one.
        BrowserEvent second = new BrowserEvent(this);
        list.dispatch(new BeforeLoadInvocation(list), second);
        // The removed blocker is not called, so nothing blocks the second event.
        assertEquals("[watcher false]", seen.toString());
        assertEquals(false, second.getBlockLoad());

        list.removeListener(watcher);
        // The list is empty once every listener has been removed.
        assertTrue(list.isEmpty());
    }
}
