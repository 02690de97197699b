/*
 * THE ENGINE STAND-IN (part of it): not part of the product. The engine's clipboard transferables,
 * the loading of a page's images, the trust of TLS loads, proxy auto-configuration and the HTTP
 * cache, as NativeMozillaLibrary's settings and services calls use them; see shared/ENGINE.md and
 * README "stubs/".
 */
package com.melralix.server;

import com.melralix.server.pointer.TransferablePointer;
import com.melralix.server.swing.SwingClipboardTransferable;
import com.melralix.swing.event.BadCertificateEvent;
import com.melralix.swing.event.NetworkEvent;

import java.awt.datatransfer.Transferable;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;

final class EngineServices {

    /** The engine's flavour of plain text, as the transferable asks for it. */
    private static final String TEXT = "text/unicode";

    private static final Map<Long, String> clipboard = new HashMap<Long, String>();
    private static long lastAddress = 0x70000000L;

    private EngineServices() {
    }

    /** The engine's copy of text: a transferable whose data the project reads back from the engine. */
    static synchronized Transferable transferable(String text) {
        lastAddress += 16;
        clipboard.put(lastAddress, text);
        return new SwingClipboardTransferable(NativeMozillaCallbacks.wrapTransferablePointer(lastAddress));
    }

    private static synchronized String text(TransferablePointer t) {
        return clipboard.get(NativeMozillaCallbacks.unwrapTransferablePointer(t));
    }

    static boolean isFlavourSupported(TransferablePointer t, String flavor) {
        return TEXT.equals(flavor) && text(t) != null;
    }

    /** The text in the charset the project decodes clipboard bytes with. */
    static byte[] data(TransferablePointer t, String flavor) {
        try {
            return isFlavourSupported(t, flavor)
                    ? text(t).getBytes(BrowserFactory.usesAlternateCharset() ? "UTF-16LE" : "UTF-8") : null;
        } catch (java.io.UnsupportedEncodingException e) {
            return null;
        }
    }

    /** Loads the page's images (into the painting's image cache), each as a resource of its own. */
    static void loadImages(MozillaBrowserCanvas canvas, String base, java.util.List<String> srcs) {
        for (String src : srcs) {
            NetworkEvent e = new NetworkEvent(canvas);
            try {
                e.setURL(new java.net.URL(new java.net.URL(base), src).toString());
            } catch (java.net.MalformedURLException x) {
                e.setURL(src);
            }
            canvas.fireResourceStart(e);
            if (EnginePaint.image(base, src) != null) {
                e.setStatus(200);
                canvas.fireResourceEnd(e);
            } else {
                canvas.fireResourceFailed(e);
            }
        }
    }

    /** Server certificates accepted for this session, and [host, certificate] pairs accepted for a host they do not name. */
    private static final java.util.Set<Object> session = java.util.Collections.synchronizedSet(new java.util.HashSet<Object>());

    /**
     * TLS loads trust the certificates the engine's store trusts, the session's and the JDK's; for any
     * other, and for a certificate that does not name the host, the project is asked (bad-certificate event),
     * and its answer decides.
     */
    static void secure(final java.net.URLConnection c, final MozillaBrowserCanvas canvas) {
        if (!(c instanceof HttpsURLConnection)) {
            return;
        }
        try {
            TrustManagerFactory f = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            f.init((java.security.KeyStore) null);
            final X509TrustManager jdk = (X509TrustManager) f.getTrustManagers()[0];
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[] {new X509TrustManager() {
                public void checkServerTrusted(X509Certificate[] chain, String auth) throws CertificateException {
                    for (X509Certificate cert : chain) {
                        byte[] der = cert.getEncoded();
                        if (session.contains(cert) || NativeMozillaLibrary.getCertificateTrust(der, der.length, canvas.getTreeLock(), false)) {
                            return;
                        }
                    }
                    try {
                        jdk.checkServerTrusted(chain, auth);
                        return;
                    } catch (CertificateException e) {
                    }
                    byte[] der = chain[0].getEncoded();
                    short action = answer(canvas, chain[0], c.getURL().toString(), BadCertificateEvent.ERROR_UNTRUSTED);
                    if (action == BadCertificateEvent.ADD_TRUSTED_PERMANENTLY) {
                        NativeMozillaLibrary.importCertificate(der, der.length, true, canvas.getTreeLock(), false);
                    } else if (action == BadCertificateEvent.ADD_TRUSTED_FOR_SESSION) {
                        session.add(chain[0]);
                    } else {
                        throw new CertificateException("not trusted: " + chain[0].getSubjectX500Principal());
                    }
                }

                public void checkClientTrusted(X509Certificate[] chain, String auth) throws CertificateException {
                    throw new CertificateException();
                }

                public X509Certificate[] getAcceptedIssuers() {
                    return jdk.getAcceptedIssuers();
                }
            }}, null);
            ((HttpsURLConnection) c).setSSLSocketFactory(context.getSocketFactory());
            ((HttpsURLConnection) c).setHostnameVerifier(new HostnameVerifier() { // asked when the JDK finds the host unnamed
                public boolean verify(String host, SSLSession s) {
                    try {
                        java.util.List<Object> pair = java.util.Arrays.asList(host, s.getPeerCertificates()[0]);
                        short action = session.contains(pair) ? BadCertificateEvent.ADD_TRUSTED_FOR_SESSION
                                : answer(canvas, (X509Certificate) pair.get(1), c.getURL().toString(), BadCertificateEvent.ERROR_MISMATCH);
                        if (action != BadCertificateEvent.ADD_TRUSTED_PERMANENTLY && action != BadCertificateEvent.ADD_TRUSTED_FOR_SESSION) {
                            return false;
                        }
                        session.add(pair);
                        return true;
                    } catch (javax.net.ssl.SSLPeerUnverifiedException e) {
                        return false;
                    }
                }
            });
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The project's answer to the bad-certificate event (fired on the engine thread), or ADD_NOT_TRUSTED. */
    private static short answer(final MozillaBrowserCanvas canvas, X509Certificate cert, String url, int reason) {
        try {
            final BadCertificateEvent event = new BadCertificateEvent(canvas, cert.getEncoded(), url, reason);
            NativeMozillaLibrary.onEngineThread(new NativeMozillaLibrary.Query() {
                public Object get() {
                    boolean[] results = new boolean[2];
                    new BadCertificateTask(canvas.getMozillaThread(), canvas, results, event);
                    NativeMozillaLibrary.await(canvas, results, 0);
                    return null;
                }
            });
            return event.getAction();
        } catch (Exception e) {
            return BadCertificateEvent.ADD_NOT_TRUSTED;
        }
    }

    /** The proxy the PAC script at pacUrl names for u: its FindProxyForURL's first entry ("PROXY host:port" or "DIRECT"). */
    static java.net.Proxy autoProxy(String pacUrl, java.net.URL u) {
        Context cx = Context.enter();
        try {
            java.io.InputStream in = new java.net.URL(pacUrl).openStream();
            String script = new String(in.readAllBytes(), "UTF-8");
            in.close();
            Scriptable scope = cx.initStandardObjects();
            cx.evaluateString(scope, script, pacUrl, 1, null);
            Object answer = ((Function) scope.get("FindProxyForURL", scope)).call(cx, scope, scope, new Object[] {u.toString(), u.getHost()});
            String first = Context.toString(answer).split(";")[0].trim();
            if (first.toUpperCase().startsWith("PROXY ")) {
                String[] hostPort = first.substring(6).trim().split(":");
                return new java.net.Proxy(java.net.Proxy.Type.HTTP, new java.net.InetSocketAddress(hostPort[0], Integer.parseInt(hostPort[1])));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Context.exit();
        }
        return java.net.Proxy.NO_PROXY;
    }

    /** Responses kept by URL while fresh: body, type, headers, expiry time. */
    private static final Map<String, Object[]> cache = new HashMap<String, Object[]>();

    private static boolean cacheEnabled() {
        return Boolean.TRUE.equals(NativeMozillaLibrary.pref("browser.cache.memory.enable"))
                || Boolean.TRUE.equals(NativeMozillaLibrary.pref("browser.cache.disk.enable"));
    }

    /** The fresh cached response to url while the cache is on, or null. */
    static synchronized Object[] cached(String url) {
        Object[] entry = cacheEnabled() ? cache.get(url) : null;
        return entry != null && (Long) entry[3] > System.currentTimeMillis() ? entry : null;
    }

    /** Keeps a response for the max-age its Cache-Control header gives, while the cache is on. */
    static synchronized void cache(String url, String cacheControl, byte[] body, String type, String headers) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("max-age=(\\d+)").matcher(String.valueOf(cacheControl));
        if (cacheEnabled() && m.find()) {
            cache.put(url, new Object[] {body, type, headers, System.currentTimeMillis() + 1000L * Long.parseLong(m.group(1))});
        }
    }

    static synchronized void clearCache() {
        cache.clear();
    }
}
