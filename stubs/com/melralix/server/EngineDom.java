/*
 * THE ENGINE STAND-IN (part of it): not part of the product. NativeMozillaLibrary plays the native
 * engine; this class holds the DOM parts Gecko has and the JDK's W3C DOM of the jsoup page lacks:
 * HTML interface names by tag, element boxes (nsIDOMClientRect), the default view's computed style
 * (nsIDOMViewCSS), ranges of the selection, child frame documents and scroll notifications.
 */
package com.melralix.server;

import com.melralix.server.dom.interfaces.ClientRect;
import com.melralix.server.pointer.DocumentPointer;
import com.melralix.server.pointer.NodePointer;
import com.melralix.server.pointer.RangePointer;
import com.melralix.swing.event.ScrollEvent;

import java.awt.Rectangle;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.jsoup.Jsoup;
import org.jsoup.helper.W3CDom;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.css.CSSPrimitiveValue;
import org.w3c.dom.css.CSSStyleDeclaration;
import org.w3c.dom.css.ViewCSS;
import org.w3c.dom.stylesheets.StyleSheetList;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

final class EngineDom {

    private EngineDom() {
    }

    /** Tags whose DOM Level 2 HTML interface is not named after the tag itself. */
    private static final Map<String, String> tagNames = new HashMap<String, String>();

    static {
        String[] pairs = ("a Anchor img Image dl DList dir Directory ins Mod del Mod ol OList ul UList p Paragraph "
                + "q Quote blockquote Quote caption TableCaption td TableCell th TableCell col TableCol colgroup TableCol "
                + "tr TableRow thead TableSection tbody TableSection tfoot TableSection").split(" ");
        for (int i = 0; i < pairs.length; i += 2) {
            tagNames.put(pairs[i], pairs[i + 1]);
        }
        for (int i = 1; i <= 6; i++) {
            tagNames.put("h" + i, "Heading");
        }
    }

    /** The HTML interface an element is reported as: HTMLAnchorElement for a, ... HTMLElement for others. */
    static String htmlName(Element e, String[] known) {
        String tag = e.getTagName().toLowerCase();
        String name = "HTML" + (tagNames.containsKey(tag) ? tagNames.get(tag) : tag) + "Element";
        for (String k : known) {
            if (k.equalsIgnoreCase("nsIDOM" + name)) {
                return k.substring("nsIDOM".length());
            }
        }
        return "HTMLElement";
    }

    // ------------------------------------------------------------ W3C methods the JDK DOM does not have

    /** The address and the browser of each frame document. */
    private static final Map<Document, String> urls = new WeakHashMap<Document, String>();
    private static final Map<Document, NativeMozillaLibrary.Browser> owners = new WeakHashMap<Document, NativeMozillaLibrary.Browser>();

    /** The browser whose page (or frame of it) holds the DOM object, or null. */
    static NativeMozillaLibrary.Browser owner(Object o) {
        Document d = o instanceof Document ? (Document) o : o instanceof Node ? ((Node) o).getOwnerDocument() : null;
        for (NativeMozillaLibrary.Browser b : NativeMozillaLibrary.browsers()) {
            if (b.dom == d) {
                return b;
            }
        }
        return owners.get(d);
    }

    /**
     * Calls the methods of the engine's DOM that the JDK's DOM objects lack; {result, return type},
     * or null when o has the method itself.
     */
    static Object[] invoke(NativeMozillaLibrary.Browser b, Object o, String method, Object[] args) {
        if (o instanceof Element && method.equals("getBoundingClientRect") && b != null) {
            final Rectangle r = NativeMozillaLibrary.bounds(b, (Element) o);
            final float x = r == null ? 0 : r.x - b.scrollX, y = r == null ? 0 : r.y - b.scrollY;
            return new Object[] {new ClientRect() {
                public float getLeft() { return x; }
                public float getTop() { return y; }
                public float getWidth() { return r == null ? 0 : r.width; }
                public float getHeight() { return r == null ? 0 : r.height; }
            }, ClientRect.class};
        }
        if (o instanceof Element && method.matches("getTagName|getNodeName")) {
            return new Object[] {((Element) o).getTagName().toUpperCase(), String.class}; // HTML elements' names
        }
        if (o instanceof Element && method.matches("getHref|getSrc") && args.length == 0) {
            String v = ((Element) o).getAttribute(method.substring(3).toLowerCase());
            return new Object[] {v.length() == 0 ? v : resolve(url(b, ((Element) o).getOwnerDocument()), v), String.class};
        }
        if (o instanceof Document && method.equals("getElementById")) { // HTML ids, which the JDK's DOM does not know
            for (Element e : NativeMozillaLibrary.elements((Document) o, "*")) {
                if (e.getAttribute("id").length() > 0 && e.getAttribute("id").equals(args[0])) { // an empty id finds nothing
                    return new Object[] {e, Element.class};
                }
            }
            return new Object[] {null, Element.class};
        }
        if (o instanceof Document && method.equals("getStyleSheets")) { // DocumentStyle: the page scripts' model
            return new Object[] {EngineDocument.w3c(EngineDocument.sheets((Document) o, url(b, (Document) o)), StyleSheetList.class),
                    StyleSheetList.class};
        }
        if (o instanceof Document && method.equals("getDefaultView") && b != null) {
            return new Object[] {view(url(b, (Document) o)), ViewCSS.class};
        }
        return null;
    }

    private static String url(NativeMozillaLibrary.Browser b, Document d) {
        return urls.containsKey(d) ? urls.get(d) : b == null ? "" : b.url;
    }

    private static String resolve(String base, String href) {
        try {
            return new URL(new URL(base), href).toString();
        } catch (Exception e) {
            return href;
        }
    }

    /** An object of the engine's own: answers the given W3C interfaces' methods with h. */
    private static Object make(InvocationHandler h, Class<?>... types) {
        return Proxy.newProxyInstance(EngineDom.class.getClassLoader(), types, h);
    }

    /** The default view: its computed style of an element is the element's declared style (no cascade). */
    private static Object view(final String base) {
        return make(new InvocationHandler() {
            public Object invoke(Object proxy, Method m, Object[] a) {
                return m.getName().equals("getComputedStyle") ? style((Element) a[0], base) : object(proxy, m, a);
            }
        }, ViewCSS.class);
    }

    private static Object object(Object proxy, Method m, Object[] a) {
        return m.getName().equals("hashCode") ? (Object) System.identityHashCode(proxy)
                : m.getName().equals("equals") ? (Object) (proxy == a[0]) : m.getName().equals("toString") ? "view" : null;
    }

    /** The declarations of the style attribute; a body's background attribute is its background-image. */
    private static Object style(Element e, final String base) {
        final Map<String, String> decls = new HashMap<String, String>();
        if (e.hasAttribute("background")) {
            decls.put("background-image", "url(" + e.getAttribute("background") + ")");
        }
        for (String d : e.getAttribute("style").split(";")) {
            int colon = d.indexOf(':');
            if (colon > 0) {
                decls.put(d.substring(0, colon).trim().toLowerCase(), d.substring(colon + 1).trim());
            }
        }
        if (decls.containsKey("background") && decls.get("background").contains("url(")) {
            decls.put("background-image", decls.get("background").replaceAll(".*(url\\([^)]*\\)).*", "$1"));
        }
        return make(new InvocationHandler() {
            public Object invoke(Object proxy, Method m, Object[] a) {
                String v = a != null && a.length == 1 && a[0] instanceof String ? decls.get(((String) a[0]).toLowerCase()) : null;
                if (m.getName().equals("getPropertyValue")) {
                    return v == null ? "" : v;
                }
                return m.getName().equals("getPropertyCSSValue") ? v == null ? null : value(v, base) : object(proxy, m, a);
            }
        }, CSSStyleDeclaration.class);
    }

    /** A primitive CSS value: url(...) is a CSS_URI with the resolved address, anything else an identifier. */
    private static Object value(final String text, final String base) {
        final boolean uri = text.startsWith("url(");
        final String s = uri ? resolve(base, text.substring(4, text.length() - 1).trim().replaceAll("^['\"]|['\"]$", "")) : text;
        return make(new InvocationHandler() {
            public Object invoke(Object proxy, Method m, Object[] a) {
                String n = m.getName();
                return n.equals("getPrimitiveType") ? (Object) (uri ? CSSPrimitiveValue.CSS_URI : CSSPrimitiveValue.CSS_IDENT)
                        : n.equals("getCssValueType") ? (Object) CSSPrimitiveValue.CSS_PRIMITIVE_VALUE
                        : n.equals("getStringValue") ? s : n.equals("getCssText") ? text : object(proxy, m, a);
            }
        }, CSSPrimitiveValue.class);
    }

    // ------------------------------------------------------------ ranges

    /** The range commands of GetDomDoc: 301 surrounds the range's content with a node, 302 releases the range. */
    static Object rangeCommand(NativeMozillaLibrary.Browser b, RangePointer p, int command, Object[] args) {
        long address = NativeMozillaCallbacks.unwrapRangePointer(p);
        if (command == 302) {
            NativeMozillaLibrary.release(address);
        } else if (command == 301) {
            ((Range) NativeMozillaLibrary.lookup(address)).surroundContents(
                    (Node) NativeMozillaLibrary.lookup(NativeMozillaCallbacks.unwrapNodePointer((NodePointer) args[0])));
            EnginePaint.invalidate(b.content.swing);
        }
        return null;
    }

    /** The selection as a range over the page's text nodes (collapsed at the start of the body if nothing is selected). */
    static Range selection(NativeMozillaLibrary.Browser b, Element body) {
        Range r = ((DocumentRange) b.dom).createRange();
        r.setStart(body, 0);
        Map<Node, Integer> starts = new LinkedHashMap<Node, Integer>(); // the text nodes' offsets in the text find reads
        String text = NativeMozillaLibrary.text(body, new StringBuilder(), starts), sel = b.selection == null ? "" : b.selection;
        int start = b.findPos - sel.length();
        start = start >= 0 && text.startsWith(sel, start) ? start : text.indexOf(sel);
        if (sel.length() == 0 || start < 0) {
            return r;
        }
        int end = start + sel.length();
        for (Node n : starts.keySet()) {
            int len = n.getNodeValue().length(), done = starts.get(n);
            if (start >= done && start < done + len) {
                r.setStart(n, start - done);
                start = -1;
            }
            if (start < 0 && end <= done + len) {
                r.setEnd(n, end - done);
                break;
            }
        }
        return r;
    }

    // ------------------------------------------------------------ frames

    private static final Map<Element, Document> frames = new WeakHashMap<Element, Document>();

    /** The documents of the document's frames and iframes, in document order, each read once. */
    static DocumentPointer[] frames(NativeMozillaLibrary.Browser b, Document d) {
        List<DocumentPointer> out = new ArrayList<DocumentPointer>();
        for (Element e : NativeMozillaLibrary.elements(d, "*")) {
            if (e.getTagName().matches("(?i)i?frame")) {
                Document child = frames.get(e);
                if (child == null) {
                    String url = e.hasAttribute("srcdoc") ? "about:srcdoc" : resolve(url(b, d), e.getAttribute("src"));
                    String html = e.hasAttribute("srcdoc") ? e.getAttribute("srcdoc") : "";
                    try {
                        html = url.startsWith("about:") ? html : new String(
                                NativeMozillaLibrary.read(new URL(url).openStream()), "UTF-8");
                    } catch (Exception x) {
                        html = "";
                    }
                    child = new W3CDom().namespaceAware(false).fromJsoup(Jsoup.parse(html, url));
                    frames.put(e, child);
                    urls.put(child, url);
                    owners.put(child, b);
                }
                out.add(NativeMozillaCallbacks.wrapDocumentPointer(NativeMozillaLibrary.handle(child)));
            }
        }
        return out.toArray(new DocumentPointer[out.size()]);
    }

    // ------------------------------------------------------------ scroll notifications

    /** The documents of each browser that asked for scroll notifications (code 41), by their pointer. */
    private static final Map<NativeMozillaLibrary.Browser, List<Long>> listening = new WeakHashMap<NativeMozillaLibrary.Browser, List<Long>>();

    static void listen(NativeMozillaLibrary.Browser b, DocumentPointer p) {
        if (!listening.containsKey(b)) {
            listening.put(b, new ArrayList<Long>());
        }
        listening.get(b).add(NativeMozillaCallbacks.unwrapDocumentPointer(p));
    }

    /** The page was scrolled: its applets move with it, each listening document of its page hears the new position. */
    static void scrolled(NativeMozillaLibrary.Browser b) {
        EngineApplets.place(b);
        List<Long> ids = listening.get(b);
        for (Long id : ids == null ? new ArrayList<Long>() : new ArrayList<Long>(ids)) {
            com.melralix.dom.server.DomDocument d = NativeMozillaLibrary.lookup(id) == b.dom ? b.canvas.getDocumentById(id.intValue()) : null;
            if (d != null) {
                d.dispatchScroll(new ScrollEvent(d, b.scrollX, b.scrollY));
            }
        }
    }
}
