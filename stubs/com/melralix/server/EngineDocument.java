/*
 * THE ENGINE STAND-IN (part of NativeMozillaLibrary's, not of the product): the `document` of a page
 * scope. Page scripts get the members a browser's document has and the JDK's W3C document lacks:
 * title, cookie (the engine's cookie store), getElementById (HTML ids), the page's named applets and
 * styleSheets; every other member is the W3C document's. The style sheets are the smallest CSS object
 * model: one sheet per <style> element or linked style sheet, its rules (selector, declarations),
 * disabled and insertRule; the W3C binding's DocumentStyle.getStyleSheets reads the same model.
 * See the README, "stubs/".
 */
package com.melralix.server;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Wrapper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.css.CSSRule;
import org.w3c.dom.css.CSSStyleRule;
import org.w3c.dom.css.CSSStyleSheet;

final class EngineDocument extends ScriptableObject implements Wrapper {

    private final NativeMozillaLibrary.Browser b;

    /** The page scope's document: its other members are those of the W3C document (its prototype). */
    EngineDocument(NativeMozillaLibrary.Browser b, Scriptable scope) {
        this.b = b;
        setParentScope(scope);
        setPrototype((Scriptable) Context.javaToJS(b.dom, scope));
    }

    public String getClassName() {
        return "HTMLDocument";
    }

    public Object unwrap() {
        return b.dom;
    }

    public Object get(final String name, Scriptable start) {
        if (name.equals("title")) {
            return NativeMozillaLibrary.title(b);
        } else if (name.equals("cookie")) {
            return NativeMozillaLibrary.cookieHeader(b.url);
        } else if (name.equals("styleSheets")) {
            return new Css(sheets(b.dom, b.url), getParentScope());
        } else if (name.equals("getElementById")) {
            return new BaseFunction() {
                public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
                    String id = args.length > 0 ? Context.toString(args[0]) : "";
                    return Context.javaToJS(EngineDom.invoke(b, b.dom, name, new Object[] {id})[0], scope);
                }
            };
        }
        return super.get(name, start);
    }

    /** title: the page's title changes as a load changes it, with the title event; cookie: a cookie is set. */
    public void put(String name, Scriptable start, Object value) {
        if (name.equals("title")) {
            NativeMozillaLibrary.documentCommand(b, null, 35, new Object[] {Context.toString(value)});
            if (b.index >= 0) {
                b.history.get(b.index).title = b.title;
            }
            NativeMozillaLibrary.fireTitle(b, b.url);
        } else if (name.equals("cookie")) {
            NativeMozillaLibrary.setCookie(b.url, Context.toString(value));
        } else {
            super.put(name, start, value);
        }
    }

    // ------------------------------------------------------------ style sheets

    /** A style sheet: its rules and whether it is disabled. */
    static final class Sheet {
        final List<Rule> rules;
        boolean disabled;

        Sheet(String css) {
            rules = parse(css);
        }

        int insertRule(String text, int index) {
            rules.addAll(index, parse(text));
            return index;
        }
    }

    /** A style rule: its selector and its declarations (property -> value). */
    static final class Rule {
        String selector;
        final Map<String, String> style = new LinkedHashMap<String, String>();
    }

    /** The sheet of each <style> or style sheet <link> element, made from its text when first asked for. */
    private static final Map<Element, Sheet> sheets = new WeakHashMap<Element, Sheet>();

    /** The document's style sheets in document order. */
    static List<Sheet> sheets(Document d, String base) {
        List<Sheet> out = new ArrayList<Sheet>();
        for (Element e : NativeMozillaLibrary.elements(d, "*")) {
            boolean link = e.getTagName().equals("link") && e.getAttribute("rel").toLowerCase().contains("stylesheet");
            if (link || e.getTagName().equals("style")) {
                if (!sheets.containsKey(e)) {
                    String css;
                    try {
                        css = link ? new String(NativeMozillaLibrary.read(new URL(new URL(base), e.getAttribute("href")).openStream()),
                                "UTF-8") : e.getTextContent();
                    } catch (Exception x) {
                        css = "";
                    }
                    sheets.put(e, new Sheet(css));
                }
                out.add(sheets.get(e));
            }
        }
        return out;
    }

    /** The rules of style sheet text: selector { declarations }, comments dropped. */
    private static List<Rule> parse(String css) {
        List<Rule> out = new ArrayList<Rule>();
        Matcher m = Pattern.compile("([^{}]+)\\{([^{}]*)\\}").matcher(css.replaceAll("(?s)/\\*.*?\\*/", ""));
        while (m.find()) {
            Rule r = new Rule();
            r.selector = m.group(1).trim().replaceAll("\\s+", " ");
            for (String decl : m.group(2).split(";")) {
                int colon = decl.indexOf(':');
                if (colon > 0) {
                    r.style.put(decl.substring(0, colon).trim().toLowerCase(), decl.substring(colon + 1).trim());
                }
            }
            out.add(r);
        }
        return out;
    }

    private static String text(Map<String, String> style) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> d : style.entrySet()) {
            sb.append(sb.length() == 0 ? "" : " ").append(d.getKey()).append(": ").append(d.getValue()).append(';');
        }
        return sb.toString();
    }

    /** A script's view of the model: a list (of sheets or rules), a sheet, a rule or a rule's style. */
    private static final class Css extends ScriptableObject {
        final Object o;

        Css(Object o, Scriptable scope) {
            this.o = o;
            setParentScope(scope);
            setPrototype(scope == null ? null : getObjectPrototype(scope));
        }

        public String getClassName() {
            return "Object";
        }

        public Object get(int index, Scriptable start) {
            return o instanceof List && index < ((List<?>) o).size() ? new Css(((List<?>) o).get(index), getParentScope()) : NOT_FOUND;
        }

        @SuppressWarnings("unchecked")
        public Object get(String name, Scriptable start) {
            Object v = null;
            if (o instanceof List) {
                v = name.equals("length") ? (Object) ((List<?>) o).size() : null;
            } else if (o instanceof Sheet) {
                final Sheet s = (Sheet) o;
                v = name.equals("cssRules") ? new Css(s.rules, getParentScope()) : name.equals("disabled") ? (Object) s.disabled
                        : !name.equals("insertRule") ? null : new BaseFunction() {
                            public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
                                return s.insertRule(Context.toString(args[0]), args.length > 1 ? (int) Context.toNumber(args[1]) : 0);
                            }
                        };
            } else if (o instanceof Rule) {
                Rule r = (Rule) o;
                v = name.equals("selectorText") ? r.selector : name.equals("cssText") ? (r.selector + " { " + text(r.style)).trim() + " }"
                        : name.equals("style") ? new Css(r.style, getParentScope()) : null;
            } else { // a rule's style: its properties by their script names (backgroundColor: background-color)
                Map<String, String> style = (Map<String, String>) o;
                String p = name.replaceAll("([A-Z])", "-$1").toLowerCase();
                v = name.equals("cssText") ? text(style) : style.containsKey(p) ? style.get(p)
                        : getPrototype() != null && hasProperty(getPrototype(), name) ? null : "";
            }
            return v != null ? v : super.get(name, start);
        }

        @SuppressWarnings("unchecked")
        public void put(String name, Scriptable start, Object value) {
            if (o instanceof Sheet && name.equals("disabled")) {
                ((Sheet) o).disabled = Context.toBoolean(value);
            } else if (o instanceof Map) {
                String p = name.replaceAll("([A-Z])", "-$1").toLowerCase(), v = value == null ? "" : Context.toString(value);
                if (v.length() == 0) {
                    ((Map<String, String>) o).remove(p);
                } else {
                    ((Map<String, String>) o).put(p, v);
                }
            } else {
                super.put(name, start, value);
            }
        }
    }

    /** The W3C view of the model (type: the interface the caller expects); a getter reads the script member it names. */
    static Object w3c(final Object o, Class<?> type) {
        type = o instanceof Sheet ? CSSStyleSheet.class : o instanceof Rule ? CSSStyleRule.class : type;
        return Proxy.newProxyInstance(EngineDocument.class.getClassLoader(), new Class<?>[] {type}, new InvocationHandler() {
            public Object invoke(Object proxy, Method m, Object[] a) {
                String n = m.getName();
                Css view = new Css(o, null);
                Object v = n.equals("item") ? view.get((Integer) a[0], view) : n.equals("getPropertyValue") ? view.get((String) a[0], view)
                        : n.equals("insertRule") ? (Object) ((Sheet) o).insertRule((String) a[0], (Integer) a[1])
                        : n.equals("hashCode") ? (Object) System.identityHashCode(proxy) : n.equals("equals") ? (Object) (proxy == a[0])
                        : n.startsWith("get") ? view.get(Character.toLowerCase(n.charAt(3)) + n.substring(4), view) : null;
                if (n.equals("setDisabled") || n.equals("setProperty")) { // (disabled), (name, value, priority)
                    view.put(a.length > 1 ? (String) a[0] : "disabled", view, a[a.length > 1 ? 1 : 0]);
                }
                return v instanceof Css ? w3c(((Css) v).o, m.getReturnType() == CSSRule.class ? CSSStyleRule.class : m.getReturnType())
                        : v == NOT_FOUND ? null : v;
            }
        });
    }
}
