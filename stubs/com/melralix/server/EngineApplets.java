/*
 * THE ENGINE STAND-IN (part of NativeMozillaLibrary's, not of the product): the engine's Java plugin
 * host. An <applet> (or Java <object>) tag of a loaded page, with plugins and security.enable_java on,
 * is started through the applet upcalls of NativeMozillaCallbacks; page scripts (Rhino) reach the
 * applet by the tag's name or id through the scriptableObject* upcalls, and the applet reaches the
 * page through the foreignObject* / appletGetWindow entries. See shared/ENGINE.md.
 */
package com.melralix.server;

import com.melralix.server.applet2.AppletPluginInstance;
import com.melralix.server.applet2.js.Variant;
import com.melralix.server.applet2.js.foreign.ForeignObjectFactory;
import com.melralix.server.pointer.PluginPortPointer;
import com.melralix.server.pointer.managed.ManagedSupportsPointer;

import java.awt.Rectangle;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.Wrapper;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

final class EngineApplets {

    /** The running applets of each browser's page. */
    private static final Map<Object, List<Applet>> pages = new IdentityHashMap<Object, List<Applet>>();
    private static int instances;

    /** One plugin instance: the project's instance, its plugin window, and the page objects handed to it. */
    static final class Applet {
        NativeMozillaLibrary.Browser browser;
        AppletPluginInstance api;
        NativeMozillaLibrary.Window window;
        Element element;
        long owner;
        String name;
        boolean destroyed;
        final Map<Object, Ref> refs = new IdentityHashMap<Object, Ref>();
    }

    /** A page object as one applet holds it (its own address, so its ForeignObjects are its applet's). */
    static final class Ref {
        final Applet applet;
        final Object object;

        Ref(Applet applet, Object object) {
            this.applet = applet;
            this.object = object;
        }
    }

    /** The page of b was left (or b destroyed): its applets are destroyed and their windows removed. */
    static void leave(NativeMozillaLibrary.Browser b) {
        List<Applet> list;
        synchronized (pages) {
            list = pages.remove(b);
        }
        for (Applet a : list == null ? new ArrayList<Applet>() : list) {
            destroy(a);
        }
    }

    private static void destroy(Applet a) {
        synchronized (a) {
            if (a.destroyed) {
                return;
            }
            a.destroyed = true;
        }
        NativeMozillaCallbacks.appletPluginInstanceDestroy(a.api);
        a.window.swing.detach();
        NativeMozillaLibrary.release(a.window.address);
        NativeMozillaLibrary.release(a.owner);
        synchronized (a.refs) {
            a.refs.clear();
        }
    }

    /** A page was shown in b: the applets of the last page go, the applet tags of this one are started. */
    static void start(NativeMozillaLibrary.Browser b) {
        leave(b);
        if (!b.plugins || !Boolean.TRUE.equals(NativeMozillaLibrary.pref("security.enable_java"))) {
            return;
        }
        List<Applet> list = new ArrayList<Applet>();
        // Java <embed> tags, which Gecko also hands to the Java plugin, are never started in this
        // stub; only <applet> and Java <object> tags are.
        for (String tag : new String[] {"applet", "object"}) {
            NodeList nodes = b.dom.getElementsByTagName(tag);
            for (int i = 0; i < nodes.getLength(); i++) {
                Element e = (Element) nodes.item(i);
                if (tag.equals("applet") || e.getAttribute("type").contains("java") || e.getAttribute("classid").startsWith("java:")) {
                    Applet a = start(b, e);
                    if (a != null) {
                        list.add(a);
                    }
                }
            }
        }
        synchronized (pages) {
            pages.put(b, list);
        }
        place(b);
    }

    /** Whether a running applet stands in the element's place (a box of the layout, painted by its window). */
    static boolean running(Element e) {
        synchronized (pages) {
            for (List<Applet> list : pages.values()) {
                for (Applet a : list) {
                    if (a.element == e) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** Each applet window of b's page is put on its tag's box, where the page is scrolled to. */
    static void place(NativeMozillaLibrary.Browser b) {
        List<Applet> list;
        synchronized (pages) {
            list = pages.containsKey(b) ? new ArrayList<Applet>(pages.get(b)) : new ArrayList<Applet>();
        }
        for (Applet a : list) {
            Rectangle r = NativeMozillaLibrary.bounds(b, a.element);
            if (r != null) {
                a.window.swing.setNativeBounds(r.x - b.scrollX, r.y - b.scrollY, r.width, r.height, true);
            }
        }
    }

    private static Applet start(NativeMozillaLibrary.Browser b, Element e) {
        List<byte[]> names = new ArrayList<byte[]>(), values = new ArrayList<byte[]>();
        for (int i = 0; i < e.getAttributes().getLength(); i++) {
            names.add(bytes(e.getAttributes().item(i).getNodeName()));
            values.add(bytes(e.getAttributes().item(i).getNodeValue()));
        }
        NodeList params = e.getElementsByTagName("param");
        for (int i = 0; i < params.getLength(); i++) {
            names.add(bytes(((Element) params.item(i)).getAttribute("name")));
            values.add(bytes(((Element) params.item(i)).getAttribute("value")));
        }
        Applet a = new Applet();
        a.browser = b;
        a.element = e;
        a.owner = NativeMozillaLibrary.handle(a);
        a.name = e.getAttribute("name").length() > 0 ? e.getAttribute("name") : e.getAttribute("id");
        String host = "";
        try {
            host = new URL(b.url).getHost();
        } catch (Exception ex) {
        }
        String cookie = NativeMozillaLibrary.getCookie(b.url, null, false);
        a.api = NativeMozillaCallbacks.newAppletPluginInstance(owner(a), bytes("application/x-java-applet"), ++instances,
                names.toArray(new byte[0][]), values.toArray(new byte[0][]), bytes(b.url), host,
                cookie.length() > 0 ? cookie : null);
        if (a.api == null) {
            NativeMozillaLibrary.release(a.owner);
            return null;
        }
        a.window = NativeMozillaLibrary.newWindow(b);
        Rectangle bounds = new Rectangle(0, 0, size(e.getAttribute("width")), size(e.getAttribute("height")));
        a.window.swing.attach(b.canvas, bounds, 0, b.content.swing);
        a.window.swing.registerPluginPort(NativeMozillaCallbacks.wrapPluginPortPointer(a.owner));
        NativeMozillaCallbacks.appletPluginInstanceSetWindow(a.api, NativeMozillaCallbacks.swingWindowGetAppletPluginPort(
                a.window.swing), 0, 0, a.window.address, 0, 0, bounds.width, bounds.height, 0);
        return a;
    }

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private static int size(String s) {
        String digits = s.replaceAll("\\D.*", "");
        return digits.length() > 0 ? Integer.parseInt(digits) : 150;
    }

    private static ManagedSupportsPointer owner(Applet a) {
        return NativeMozillaCallbacks.createManagedSupportsPointer(NativeMozillaCallbacks.getSupportsPointerManager(),
                NativeMozillaCallbacks.wrapSupportsPointer(NativeMozillaLibrary.handle(a)));
    }

    private static Applet applet(ManagedSupportsPointer owner) {
        Object o = NativeMozillaLibrary.lookup(NativeMozillaCallbacks.unwrapManagedSupportsPointer(owner));
        return o instanceof Applet ? (Applet) o : null;
    }

    private static Ref ref(ManagedSupportsPointer p) {
        Object o = NativeMozillaLibrary.lookup(NativeMozillaCallbacks.unwrapManagedSupportsPointer(p));
        return o instanceof Ref ? (Ref) o : null;
    }

    /** A new page scope: each applet of the page is a global and a member of document named as its tag. */
    static void expose(NativeMozillaLibrary.Browser b, Scriptable scope) {
        Scriptable document = (Scriptable) scope.get("document", scope);
        synchronized (pages) {
            for (Applet a : pages.containsKey(b) ? pages.get(b) : new ArrayList<Applet>()) {
                if (a.name.length() > 0) {
                    scope.put(a.name, scope, new JavaObject(a, null, scope));
                    document.put(a.name, document, scope.get(a.name, scope));
                }
            }
        }
    }

    /** The plugin port shut down at exit: its applet is destroyed. */
    static void shutdown(PluginPortPointer port) {
        Object o = NativeMozillaLibrary.lookup(NativeMozillaCallbacks.unwrapPluginPortPointer(port));
        if (o instanceof Applet) {
            synchronized (pages) {
                List<Applet> list = pages.get(((Applet) o).browser);
                if (list != null) {
                    list.remove(o);
                }
            }
            destroy((Applet) o);
        }
    }

    // ---------------------------------------------------------------- Java -> page

    static Object window(ManagedSupportsPointer owner) {
        Applet a = applet(owner);
        Object scope = a == null ? null : NativeMozillaLibrary.eval(a.browser, "window");
        return scope instanceof Scriptable ? toJava(a, scope) : null;
    }

    static void showDocument(ManagedSupportsPointer owner, String url, String target) {
        Applet a = applet(owner);
        if (a != null) {
            // Any other target, including a named frame or window that a browser would load into,
            // replaces this applet's own page in this stub, as "_self" does.
            if ("_blank".equals(target)) {
                NativeMozillaLibrary.openInWindow(a.browser.canvas.getPointer(), bytes(url), bytes(target), null);
            } else {
                NativeMozillaLibrary.loadURL(a.browser.canvas.getPointer(), url);
            }
        }
    }

    static void showStatus(ManagedSupportsPointer owner, String status) {
        Applet a = applet(owner);
        if (a != null) {
            com.melralix.swing.event.BrowserEvent e = new com.melralix.swing.event.BrowserEvent(a.browser.canvas);
            e.setURL(a.browser.url);
            e.setTitle(status);
            a.browser.canvas.fireStatusChanged(e);
        }
    }

    /** get (name, or index if null), call, eval, set or remove (3) on a page object; null if the script fails. */
    static Object access(ManagedSupportsPointer p, int op, String name, int index, Object[] args) {
        Ref r = ref(p);
        if (r == null || !(r.object instanceof Scriptable)) {
            return null;
        }
        Scriptable o = (Scriptable) r.object;
        Context cx = Context.enter();
        try {
            if (op == 0) {
                return toJava(r.applet, name == null ? ScriptableObject.getProperty(o, index) : ScriptableObject.getProperty(o, name));
            } else if (op == 1) {
                Object[] values = new Object[args.length];
                for (int i = 0; i < args.length; i++) {
                    values[i] = toScript(r.applet, (Variant) args[i], o);
                }
                return toJava(r.applet, ScriptableObject.callMethod(cx, o, name, values));
            } else if (op == 2) {
                return toJava(r.applet, cx.evaluateString(o, name, r.applet.browser.url, 1, null));
            } else if (op == 3 && name == null) {
                ScriptableObject.putProperty(o, index, toScript(r.applet, (Variant) args[0], o));
            } else if (op == 3) {
                ScriptableObject.putProperty(o, name, toScript(r.applet, (Variant) args[0], o));
            } else {
                ScriptableObject.deleteProperty(o, name);
            }
        } catch (RhinoException e) {
            System.err.println(e.getMessage());
        } finally {
            Context.exit();
        }
        return null;
    }

    /** A page value as Java sees it: Boolean, Integer, Double, String, null, ForeignObject or ScriptableObject. */
    private static Object toJava(Applet a, Object v) {
        Object u = v instanceof Wrapper ? ((Wrapper) v).unwrap() : null; // a Java value of the page as Rhino wraps it
        v = u instanceof CharSequence || u instanceof Number || u instanceof Boolean ? u : v;
        if (v == null || v instanceof Undefined || v == Scriptable.NOT_FOUND) {
            return null;
        } else if (v instanceof Number) {
            double d = ((Number) v).doubleValue();
            return d == (int) d ? (Object) Integer.valueOf((int) d) : (Object) Double.valueOf(d);
        } else if (v instanceof CharSequence) {
            return v.toString();
        } else if (v instanceof JavaObject) {
            return ((JavaObject) v).target();
        } else if (!(v instanceof Scriptable)) {
            return v;
        }
        Ref r;
        synchronized (a.refs) {
            r = a.refs.get(v);
            if (r == null) {
                a.refs.put(v, r = new Ref(a, v));
            }
        }
        long address = NativeMozillaLibrary.handle(r);
        ForeignObjectFactory fof = NativeMozillaCallbacks.appletPluginInstanceGetForeignObjectFactory(a.api);
        ManagedSupportsPointer m = NativeMozillaCallbacks.createManagedSupportsPointer(fof,
                NativeMozillaCallbacks.wrapSupportsPointer(address));
        return NativeMozillaCallbacks.foreignObjectFactoryCreateForeignObject(fof, m, address);
    }

    /** An argument for a Java call: numbers as Double, page objects as ForeignObjects, Java objects as they are. */
    private static Object toArgument(Applet a, Object v) {
        if (v instanceof Number) {
            return Double.valueOf(((Number) v).doubleValue());
        }
        return v instanceof Boolean || v instanceof JavaObject || v instanceof Scriptable ? toJava(a, v)
                : v == null || v instanceof Undefined ? null : v.toString();
    }

    /** A Variant as the page sees it; an error one becomes a script error. */
    private static Object toScript(Applet a, Variant v, Scriptable scope) {
        double n = NativeMozillaCallbacks.variantGetPrimitiveValue(v);
        Object o = NativeMozillaCallbacks.variantGetObjectValue(v);
        switch (NativeMozillaCallbacks.variantGetType(v)) {
            case 'n':
                return null;
            case 'b':
                return Boolean.valueOf(n != 0);
            case 'd':
                return Double.valueOf(n);
            case 's':
                return o;
            case 'o':
                return new JavaObject(a, (com.melralix.server.applet2.js.ScriptableObject) o, scope);
            case 'g':
                return ref((ManagedSupportsPointer) o).object;
            case 'x':
                throw Context.reportRuntimeError(String.valueOf(o));
            default:
                return Undefined.instance;
        }
    }

    // ---------------------------------------------------------------- page -> Java

    /** A Java object of an applet in the page's script: members through the scriptableObject* upcalls. */
    static final class JavaObject extends ScriptableObject implements Function {
        final Applet applet;
        private com.melralix.server.applet2.js.ScriptableObject target;

        JavaObject(Applet applet, com.melralix.server.applet2.js.ScriptableObject target, Scriptable scope) {
            this.applet = applet;
            this.target = target;
            setParentScope(scope);
        }

        public String getClassName() {
            return "JavaObject";
        }

        /** The Java object; the applet itself once it is initialized (waits for it, the engine's events running meanwhile). */
        synchronized com.melralix.server.applet2.js.ScriptableObject target() {
            if (target == null) {
                final Object[] root = new Object[1];
                final boolean[] ready = new boolean[1];
                new Thread(new Runnable() {
                    public void run() {
                        root[0] = NativeMozillaCallbacks.appletPluginInstanceGetScriptableObject(applet.api);
                        synchronized (ready) {
                            ready[0] = true;
                        }
                    }
                }, "applet " + applet.name).start();
                NativeMozillaLibrary.await(applet.browser.canvas, ready, 0);
                target = (com.melralix.server.applet2.js.ScriptableObject) root[0];
            }
            if (target == null) {
                throw Context.reportRuntimeError("applet " + applet.name + " is not running");
            }
            return target;
        }

        public boolean has(String name, Scriptable start) {
            return NativeMozillaCallbacks.scriptableObjectHasMethod(target(), name)
                    || NativeMozillaCallbacks.scriptableObjectHasProperty(target(), name, 0);
        }

        public boolean has(int index, Scriptable start) {
            return NativeMozillaCallbacks.scriptableObjectHasProperty(target(), null, index);
        }

        public Object get(final String name, Scriptable start) {
            if (NativeMozillaCallbacks.scriptableObjectHasMethod(target(), name)) {
                return new BaseFunction(getParentScope(), null) {
                    public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
                        Object[] values = new Object[args.length];
                        for (int i = 0; i < args.length; i++) {
                            values[i] = toArgument(applet, args[i]);
                        }
                        try {
                            return toScript(applet, NativeMozillaCallbacks.scriptableObjectInvoke(target(), name, values), scope);
                        } catch (IllegalArgumentException e) {
                            throw Context.reportRuntimeError(String.valueOf(e.getMessage()));
                        }
                    }
                };
            }
            return NativeMozillaCallbacks.scriptableObjectHasProperty(target(), name, 0) ? toScript(applet,
                    NativeMozillaCallbacks.scriptableObjectGetProperty(target(), name, 0), getParentScope()) : NOT_FOUND;
        }

        public Object get(int index, Scriptable start) {
            return has(index, start) ? toScript(applet, NativeMozillaCallbacks.scriptableObjectGetProperty(target(), null, index),
                    getParentScope()) : NOT_FOUND;
        }

        public void put(String name, Scriptable start, Object value) {
            toScript(applet, NativeMozillaCallbacks.scriptableObjectSetProperty(target(), name, 0, toArgument(applet, value)),
                    getParentScope());
        }

        public void put(int index, Scriptable start, Object value) {
            toScript(applet, NativeMozillaCallbacks.scriptableObjectSetProperty(target(), null, index, toArgument(applet, value)),
                    getParentScope());
        }

        public Object getDefaultValue(Class<?> hint) {
            return get("toString", this) instanceof Function
                    ? ((Function) get("toString", this)).call(Context.getCurrentContext(), getParentScope(), this, new Object[0])
                    : "[JavaObject]";
        }

        public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
            return construct(cx, scope, args);
        }

        public Scriptable construct(Context cx, Scriptable scope, Object[] args) {
            Object[] values = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                values[i] = toArgument(applet, args[i]);
            }
            try {
                return (Scriptable) toScript(applet, NativeMozillaCallbacks.scriptableObjectConstruct(target(), values), scope);
            } catch (IllegalArgumentException e) {
                throw Context.reportRuntimeError(String.valueOf(e.getMessage()));
            }
        }
    }
}
