package com.melralix.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melralix.swing.BrowserFactory;
import com.melralix.swing.FindFlag;
import com.melralix.swing.IMozillaBrowserCanvas;
import com.melralix.swing.ProxySetting;
import com.melralix.swing.ScrollBarInfo;
import com.melralix.swing.event.BadCertificateEvent;
import com.melralix.swing.event.BadCertificateListener;
import com.melralix.swing.event.NetworkEvent;
import com.melralix.swing.event.NetworkListener;

import java.awt.Color;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

import org.junit.After;
import org.junit.Test;

/** The settings and service jobs, each from a spawned canvas through to the engine. */
public class ServicesJobsTest {

    /**
     * JUnit makes a new instance per test, so each test gets its own canvas, destroyed afterwards.
     */
    private final IMozillaBrowserCanvas canvas = BrowserFactory.spawnMozilla();

    @After
    public void destroy() {
        BrowserFactory.destroyBrowser(canvas);
    }

    /** A loopback HTTP server; each answer is a page titled by answer(request), with the extra headers. */
    static class Server extends Thread {
        /**
         * A daemon thread so it never keeps the JVM alive. Port 0 picks a free port, bound to
         * loopback only.
         */
        final ServerSocket socket;
        final List<String> requests = new ArrayList<String>();
        String headers = "", extra = "";

        Server() throws Exception {
            this(new ServerSocket(0, 50, java.net.InetAddress.getLoopbackAddress()));
        }

        Server(ServerSocket socket) {
            this.socket = socket;
            // The thread starts in the constructor; subclasses only override answer, which is read
            // per request, as are headers and extra.
            setDaemon(true);
            start();
        }

        String url(String path) {
            // https exactly when the socket is an SSLServerSocket.
            return (socket instanceof SSLServerSocket ? "https" : "http") + "://127.0.0.1:" + socket.getLocalPort() + path;
        }

        String answer(String request) {
            String cookie = header(request, "Cookie");
            return cookie == null ? "none" : cookie;
        }

        static String header(String request, String name) {
            for (String line : request.split("\r\n")) {
                // Case-insensitive match of "Name:" at the line start. The first such line wins;
                // null if none.
                if (line.regionMatches(true, 0, name + ":", 0, name.length() + 1)) {
                    return line.substring(name.length() + 1).trim();
                }
            }
            return null;
        }

        public void run() {
            for (;;) {
                try {
                    // One request per connection: the response says Connection: close and the
                    // socket is closed after it.
                    Socket s = socket.accept();
                    InputStream in = s.getInputStream();
                    StringBuilder req = new StringBuilder();
                    // Reads up to the blank line that ends the headers. Any request body is never
                    // read.
                    for (int c; req.indexOf("\r\n\r\n") < 0; req.append((char) c)) {
                        // Any failure, a failed TLS handshake included, is swallowed and the loop
                        // accepts the next connection.
                        if ((c = in.read()) < 0) {
                            throw new java.io.EOFException(); // the client hung up without a request
                        }
                    }
                    // requests is read from test threads while this thread adds to it.
                    synchronized (requests) {
                        requests.add(req.toString());
                    }
                    String title = answer(req.toString());
                    // A title starting with "407" turns into a 407 status, so the client retries
                    // with proxy credentials.
                    String status = title.startsWith("407") ? "407 Proxy Authentication Required" : "200 OK";
                    byte[] body = ("<html><head><title>" + title + "</title></head><body>" + title + extra + "</body></html>").getBytes("UTF-8");
                    OutputStream out = s.getOutputStream();
                    out.write(("HTTP/1.1 " + status + "\r\nContent-Type: text/html\r\nContent-Length: " + body.length
                            + "\r\nConnection: close\r\n" + headers + "\r\n").getBytes("ISO-8859-1"));
                    out.write(body);
                    s.close();
                } catch (Exception e) {
                }
            }
        }
    }

    private String title(String expected) throws InterruptedException {
        String t = null;
        // Polls up to 100 × 50 ms = 5 s. It returns the last title even if it never matched, so
        // the caller's assert shows what arrived.
        for (int i = 0; i < 100 && !expected.equals(t); i++) {
            Thread.sleep(50);
            t = canvas.getTitle();
        }
        return t;
    }

    private String load(String url, String expected) throws InterruptedException {
        canvas.loadURL(url);
        return title(expected);
    }

    private String page(String html, String expected) throws InterruptedException {
        canvas.loadHTML("<html><head><title>" + expected + "</title></head><body>" + html + "</body></html>", "about:blank");
        return title(expected);
    }

    /** Prefs of each type are set and read back; the cache prefs follow enable/disable; javascript.enabled stops scripts. */
    @Test
    public void preferencesAndOptions() throws Exception {
        canvas.setPrefProperty("test.flag", true);
        canvas.setPrefProperty("test.count", 7);
        canvas.setPrefProperty("test.name", "seven");
        assertTrue(canvas.getBoolPrefProperty("test.flag"));
        assertEquals(7, canvas.getIntPrefProperty("test.count"));
        assertEquals("seven", canvas.getStringPrefProperty("test.name"));
        canvas.disableCache();
        assertTrue(canvas.isCacheDisabled());
        canvas.enableCache();
        assertFalse(canvas.isCacheDisabled());
        // Scripts need a loaded page.
        page("x", "p");
        canvas.setPrefProperty("javascript.enabled", false);
        // With scripts off there is no result at all, not an error string.
        assertNull(canvas.executeScriptWithReturn("1+1"));
        canvas.setPrefProperty("javascript.enabled", true);
        assertEquals("2", canvas.executeScriptWithReturn("1+1"));
        canvas.getOptionsService().setSaveDialogDirectory("/tmp/saved");
        assertEquals("/tmp/saved", canvas.getOptionsService().getSaveDialogDirectory());
    }

    /** Images load only while image loading is on; network events carry the headers only while that is on. */
    @Test
    public void imagesAndHeadersFollowTheOptions() throws Exception {
        Server server = new Server() {
            String answer(String request) {
                // The request path: what follows "GET " up to " HTTP/".
                return request.substring(4, request.indexOf(" HTTP/"));
            }
        };
        // Every page asks for an image, which this server answers with HTML.
        server.extra = "<img src='/job-image.png'>";
        final List<String> ends = new ArrayList<String>();
        canvas.addNetworkListener(new NetworkListener() {
            public void onResourceEnd(NetworkEvent e) {
                synchronized (ends) {
                    // Records the URL's last segment, with "+headers" if response headers were
                    // delivered.
                    ends.add(e.getURL().replaceAll(".*/", "") + (e.getResponseHeaders() == null || e.getResponseHeaders().isEmpty() ? "" : "+headers"));
                }
            }
            public void onResourceStart(NetworkEvent e) {}
            public void onResourceReset(NetworkEvent e) {}
            // The image's HTML reply fails as an image, so it is counted as an end too.
            public void onResourceFailed(NetworkEvent e) { // the server's image is no image
                onResourceEnd(e);
            }
            public void onResourceRedirect(NetworkEvent e) {}
            public void onResourceData(NetworkEvent e) {}
            public void onResourceHeaders(NetworkEvent e) {}
        });
        canvas.enableImageLoading(false);
        load(server.url("/one"), "/one");
        // Forces layout, so an image request would have been made by now if loading were on.
        canvas.getScrollBarInfo(); // lays the page out
        // Only /one: no image request while image loading is off.
        assertEquals(1, server.requests.size());
        canvas.enableImageLoading(true);
        canvas.setHTTPHeadersEnabled(false);
        load(server.url("/two"), "/two");
        for (int i = 0; i < 100 && ends.size() < 3; i++) {
            Thread.sleep(50);
        }
        // Headers were on for /one and off for the two later ends.
        assertEquals("[one+headers, job-image.png, two]", ends.toString());
        // /one, /two and the image.
        assertEquals(3, server.requests.size());
    }

    /** A response with a max-age comes from the cache while it is on, until the cache is cleared. */
    @Test
    public void cacheServesFreshResponsesWhileOn() throws Exception {
        Server server = new Server() {
            String answer(String request) {
                // The title carries the request count, so an unchanged number means no request
                // reached the server.
                return request.substring(4, request.indexOf(" HTTP/")) + " " + requests.size();
            }
        };
        server.headers = "Cache-Control: max-age=60\r\n";
        assertEquals("/c 1", load(server.url("/c"), "/c 1"));
        assertEquals("/d 2", load(server.url("/d"), "/d 2"));
        // Still "1": served from the cache within max-age.
        assertEquals("/c 1", load(server.url("/c"), "/c 1"));
        canvas.disableCache();
        // With the cache off, the server is asked again: request 3.
        assertEquals("/c 3", load(server.url("/c"), "/c 3"));
        canvas.enableCache();
        // Disabling did not drop the entries: /d still comes from the cache.
        assertEquals("/d 2", load(server.url("/d"), "/d 2"));
        canvas.clearCache();
        // After clearing, the next load reaches the server: request 4.
        assertEquals("/d 4", load(server.url("/d"), "/d 4"));
    }

    /** Load intercept events (which block listed URLs) and save dialogs happen only while their options are on. */
    @Test(timeout = 30000)
    public void optionsAreReadWhereTheyApply() throws Exception {
        Server server = new Server() {
            String answer(String request) {
                return request.substring(4, request.indexOf(" HTTP/"));
            }
        };
        canvas.addBlockedURL(server.url("/blocked"));
        assertEquals("/one", load(server.url("/one"), "/one"));
        // No title is expected from the blocked URL; the next load stands in for waiting.
        canvas.loadURL(server.url("/blocked"));
        assertEquals("/two", load(server.url("/two"), "/two"));
        canvas.getOptionsService().setLoadInterceptEventsEnabled(false);
        assertEquals("/blocked", load(server.url("/blocked"), "/blocked"));
        // /one, /two and /blocked: the first blocked attempt never reached the server.
        assertEquals(3, server.requests.size());
        // An attachment that would open a save dialog if save dialogs were on.
        server.headers = "Content-Disposition: attachment\r\n";
        canvas.getOptionsService().setSaveDialogsEnabled(false);
        canvas.loadURL(server.url("/file.bin"));
        try {
            for (int i = 0; i < 100 && server.requests.size() < 4; i++) {
                Thread.sleep(50);
            }
            // Once the request has arrived, gives a dialog 500 ms to appear.
            Thread.sleep(500);
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                assertFalse(w.toString(), w.isShowing() && w instanceof java.awt.Dialog);
            }
        } finally {
            // Disposes every window, any dialog included, so none outlasts the test.
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                w.dispose();
            }
        }
    }

    /** A cookie the server sets comes back on the next load; deleted, and with cookies off, none is kept. */
    @Test
    public void cookiesGoBackAndTheModeDecides() throws Exception {
        Server server = new Server();
        // Every response sets the cookie again.
        server.headers = "Set-Cookie: id=42; Path=/\r\n";
        canvas.deleteCookies();
        canvas.enableCookies();
        // The first request carries no cookie yet.
        assertEquals("none", load(server.url("/a"), "none"));
        assertEquals("id=42", load(server.url("/b"), "id=42"));
        assertEquals("id=42", canvas.getCookie(server.url("/")));
        canvas.deleteCookies();
        canvas.disableCookies();
        assertFalse(canvas.isCookiesEnabled());
        // The test expects mode 2 after disableCookies and mode 1 to enable cookies.
        assertEquals(2, canvas.getCookieMode());
        // The title never becomes "x", so this only loads and waits the full 5 s.
        load(server.url("/c"), "x");
        canvas.setCookie(server.url("/"), "own=1");
        // The cookie set while disabled was not kept.
        assertEquals("none", load(server.url("/d"), "none"));
        canvas.setCookieMode(1);
        assertTrue(canvas.isCookiesEnabled());
        canvas.setCookie(server.url("/"), "own=1");
        assertEquals("own=1", canvas.getCookie(server.url("/")));
        canvas.deleteCookies();
        canvas.enableCookies();
    }

    /** With the proxy on, loads go through the loopback proxy (with the credentials set), except bypassed hosts. */
    @Test
    public void loadsGoThroughTheProxy() throws Exception {
        Server proxy = new Server() {
            String answer(String request) {
                String auth = header(request, "Proxy-Authorization");
                // substring(6) drops "Basic ". The title is the decoded user:password and the
                // request line, whose absolute URL shows that the request came through the proxy.
                return auth == null ? "407" : new String(Base64.getDecoder().decode(auth.substring(6)), java.nio.charset.StandardCharsets.UTF_8)
                        + " " + request.substring(0, request.indexOf(" HTTP/"));
            }
        };
        // Sent with the 407, so the client answers the challenge with Basic credentials.
        proxy.headers = "Proxy-Authenticate: Basic realm=\"p\"\r\n";
        Server direct = new Server();
        canvas.setProxyProtocol(new ProxySetting(ProxySetting.PROTOCOL_HTTP, "127.0.0.1", proxy.socket.getLocalPort()));
        canvas.setProxyAuthentication("joe", "secret");
        canvas.enableProxy();
        try {
            assertTrue(canvas.isProxyEnabled());
            assertEquals(proxy.socket.getLocalPort(), canvas.getProxyProtocol(ProxySetting.PROTOCOL_HTTP).getPort());
            // A .invalid host never resolves, so the page can only come through the proxy.
            assertEquals("joe:secret GET http://remote.invalid/x", load("http://remote.invalid/x", "joe:secret GET http://remote.invalid/x"));
            canvas.setProxyBypasses("127.0.0.1");
            assertEquals("127.0.0.1", canvas.getProxyBypasses());
            // The bypassed host is reached directly. Its title "none" means no cookie was sent.
            assertEquals("none", load(direct.url("/"), "none"));
        } finally {
            canvas.setProxyBypasses("");
            canvas.disableProxy();
        }
        assertFalse(canvas.isProxyEnabled());
        // The challenged request and its retry. The bypassed load never touched the proxy.
        assertEquals(2, proxy.requests.size());
        File pac = File.createTempFile("proxy", ".pac");
        java.nio.file.Files.write(pac.toPath(), ("function FindProxyForURL(url, host) { return host == '127.0.0.1' ? 'DIRECT'"
                + " : 'PROXY 127.0.0.1:" + proxy.socket.getLocalPort() + "; DIRECT'; }").getBytes("UTF-8"));
        canvas.autoconfigureProxy(pac.toURI().toString());
        try {
            assertEquals("joe:secret GET http://auto.invalid/", load("http://auto.invalid/", "joe:secret GET http://auto.invalid/"));
            assertEquals("none", load(direct.url("/"), "none"));
        } finally {
            canvas.disableProxy();
        }
    }

    /** Each protocol bit keeps its own setting and server pref; "all" sets every one under its own protocol. */
    @Test
    public void proxySettingsPerProtocol() {
        // ALL fills each protocol. The later HTTPS setting replaces only HTTPS.
        canvas.setProxyProtocol(new ProxySetting(ProxySetting.PROTOCOL_ALL, "all.invalid", 1));
        canvas.setProxyProtocol(new ProxySetting(ProxySetting.PROTOCOL_HTTPS, "tls.invalid", 2));
        assertEquals(new ProxySetting(ProxySetting.PROTOCOL_FTP, "all.invalid", 1), canvas.getProxyProtocol(ProxySetting.PROTOCOL_FTP));
        assertEquals(new ProxySetting(ProxySetting.PROTOCOL_HTTPS, "tls.invalid", 2), canvas.getProxyProtocol(ProxySetting.PROTOCOL_HTTPS));
        // The HTTP and HTTPS settings land in network.proxy.http and network.proxy.ssl.
        assertEquals("all.invalid", canvas.getStringPrefProperty("network.proxy.http"));
        assertEquals("tls.invalid", canvas.getStringPrefProperty("network.proxy.ssl"));
        assertEquals(2, canvas.getIntPrefProperty("network.proxy.ssl_port"));
    }

    /** Applet connections use the system proxy properties and the authenticator the factory sets. */
    @Test
    public void appletProxySettings() throws Exception {
        Server proxy = new Server() {
            String answer(String request) {
                // Without credentials the title becomes "407", which turns into the 407 challenge
                // that makes java.net ask the default Authenticator.
                String auth = header(request, "Proxy-Authorization");
                return auth == null ? "407" : "ok " + request.substring(0, request.indexOf(" HTTP/"));
            }
        };
        proxy.headers = "Proxy-Authenticate: Basic realm=\"p\"\r\n";
        // This URL connection runs in the test JVM, so it follows the http.proxyHost and
        // http.proxyPort system properties.
        BrowserFactory.setAppletProxySettings("127.0.0.1", String.valueOf(proxy.socket.getLocalPort()));
        BrowserFactory.setAppletProxyBypass("bypassed.invalid");
        BrowserFactory.setAppletProxyAuthentication("ann", "pw");
        try {
            assertEquals("bypassed.invalid", System.getProperty("http.nonProxyHosts"));
            String page = new String(readAll(new URL("http://applet.invalid/a").openStream()), "UTF-8");
            assertTrue(page, page.contains("<title>ok GET http://applet.invalid/a</title>"));
        } finally {
            // JVM-wide state: cleared so later connections in this JVM go direct and without
            // credentials.
            System.getProperties().remove("http.proxyHost");
            System.getProperties().remove("http.proxyPort");
            System.getProperties().remove("http.nonProxyHosts");
            java.net.Authenticator.setDefault(null);
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // Reads to end of stream and closes it.
        for (int c; (c = in.read()) >= 0;) {
            out.write(c);
        }
        in.close();
        return out.toByteArray();
    }

    /** Text zoom and the zoom percent change the zoom the page is laid out with. */
    @Test
    public void zoom() throws Exception {
        // Narrow enough that the text wraps, so zoom shows up as a change in height.
        canvas.setSize(300, 100);
        page("<p>some words of text that wrap when the page is zoomed in, and more words to make lines</p>", "z");
        int plain = canvas.getScrollBarInfo().getTotalHeight();
        canvas.setZoomPercent(250);
        assertEquals(2.5, canvas.getZoomService().getFullZoom(), 0.0);
        // Zoom changes the layout, not the component's width.
        assertEquals(300, canvas.getComponent().getWidth());
        int zoomed = canvas.getScrollBarInfo().getTotalHeight();
        assertTrue(plain + " < " + zoomed, zoomed > plain);
        canvas.increaseTextZoom();
        assertTrue(canvas.getScrollBarInfo().getTotalHeight() > zoomed);
        canvas.decreaseTextZoom();
        // One step in and one step out lands back on the same height.
        assertEquals(zoomed, canvas.getScrollBarInfo().getTotalHeight());
    }

    /** A self-signed certificate and a PKCS#12 file made with keytool, imported, listed, trusted and deleted. */
    @Test
    public void certificates() throws Exception {
        File dir = java.nio.file.Files.createTempDirectory("certs").toFile();
        // The store password "secret" also serves as the key password that keyStore and
        // importPkcs12File use.
        File p12 = keyPair(dir, "a", "CN=Job Test A"), other = keyPair(dir, "b", "CN=Job Test B");
        X509Certificate a = certificate(p12, "a");
        // Imported with false, the certificate starts untrusted.
        canvas.importCertificate(a, false);
        assertTrue(Arrays.asList(canvas.getCertificateNameList()).contains("CN=Job Test A"));
        assertEquals(a, canvas.getCertificateByName("CN=Job Test A"));
        assertTrue(Arrays.asList(canvas.getCertificates()).contains(a));
        assertFalse(canvas.getCertificateTrust(a));
        canvas.setCertificateTrust(a, true);
        assertTrue(canvas.getCertificateTrust(a));
        canvas.deleteCertificate(a);
        assertNull(canvas.getCertificateByName("CN=Job Test A"));
        // A certificate imported as an authority is trusted.
        canvas.getCertificateService().importCertificateAuthorityCertificate(a);
        assertTrue(canvas.getCertificateTrust(a));
        // A certificate from a PKCS#12 file comes in untrusted.
        canvas.getCertificateService().importPkcs12File(other, "secret");
        assertEquals(certificate(other, "b"), canvas.getCertificateByName("CN=Job Test B"));
        assertFalse(canvas.getCertificateTrust(certificate(other, "b")));
        canvas.deleteCertificate(a);
        canvas.deleteCertificate(certificate(other, "b"));
    }

    private static File keyPair(File dir, String alias, String name, String... more) throws Exception {
        File f = new File(dir, alias + ".p12");
        // keytool from the running JDK. The exit code must be 0 for the file to exist.
        List<String> command = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-keystore", f.getPath(), "-storetype", "PKCS12", "-storepass", "secret", "-alias", alias, "-dname", name, "-keyalg", "RSA", "-keysize", "2048"));
        // Extra keytool arguments, for example the subject alternative name for the TLS test.
        command.addAll(Arrays.asList(more));
        Process p = new ProcessBuilder(command).inheritIO().start();
        assertEquals(0, p.waitFor());
        return f;
    }

    private static X509Certificate certificate(File p12, String alias) throws Exception {
        return (X509Certificate) keyStore(p12).getCertificate(alias);
    }

    private static KeyStore keyStore(File p12) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        FileInputStream in = new FileInputStream(p12);
        ks.load(in, "secret".toCharArray());
        in.close();
        return ks;
    }

    /** A TLS load is made when the store trusts the server's certificate; else the listener's answer, or with the
     *  HTTPS dialog disabled, acceptance for the session, decides. */
    @Test
    public void tlsLoadsFollowTrustAndTheHttpsDialogOption() throws Exception {
        File p12 = keyPair(java.nio.file.Files.createTempDirectory("tls").toFile(), "tls", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1");
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore(p12), "secret".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        // No trust managers: the server asks no certificate of the client.
        context.init(keys.getKeyManagers(), null, null);
        Server server = new Server(context.getServerSocketFactory().createServerSocket(0, 50, java.net.InetAddress.getLoopbackAddress())) {
            String answer(String request) {
                return request.substring(4, request.indexOf(" HTTP/"));
            }
        };
        X509Certificate cert = certificate(p12, "tls");
        final List<BadCertificateEvent> asked = new ArrayList<BadCertificateEvent>();
        BadCertificateListener reject = new BadCertificateListener() {
            public void onBadCertificate(BadCertificateEvent e) {
                asked.add(e);
                e.setAction(BadCertificateEvent.ADD_NOT_TRUSTED);
            }
        };
        canvas.addBadCertificateListener(reject);
        canvas.getCertificateService().importCertificateAuthorityCertificate(cert);
        assertEquals("/trusted", load(server.url("/trusted"), "/trusted"));
        // The name does not match, so the listener is asked and rejects. No request reaches the
        // server.
        canvas.loadURL(server.url("/other").replace("127.0.0.1", "localhost")); // a host name the certificate does not name
        for (int i = 0; i < 100 && asked.isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals(BadCertificateEvent.ERROR_MISMATCH, asked.remove(0).getReason());
        // Without the stored certificate, the server's certificate is untrusted rather than
        // mismatched.
        canvas.deleteCertificate(cert);
        canvas.loadURL(server.url("/rejected"));
        for (int i = 0; i < 100 && asked.isEmpty(); i++) {
            Thread.sleep(50);
        }
        // Exactly one question for the rejected load.
        assertEquals(1, asked.size());
        assertEquals(cert, asked.get(0).getCertificate());
        canvas.removeBadCertificateListener(reject);
        // With the dialog disabled, and with no listener left, the certificate is accepted for the
        // session.
        canvas.disableHTTPSDialog(true);
        try {
            assertEquals("/accepted", load(server.url("/accepted"), "/accepted"));
        } finally {
            canvas.disableHTTPSDialog(false);
        }
        List<String> paths = new ArrayList<String>();
        for (String r : server.requests) {
            paths.add(r.split(" ")[1]);
        }
        // Only the trusted and the accepted loads got as far as sending a request.
        assertEquals("[/trusted, /accepted]", paths.toString());
    }

    /** findInPage follows its flags; the find service highlights, steps through and clears the matches. */
    @Test
    public void find() throws Exception {
        page("one two One twofold", "f");
        // Per the find dialog test, the flags are case, whole word and wrap.
        assertTrue(canvas.findInPage("One", true, false, true));
        assertEquals("One", canvas.getSelectedText());
        // Case is on and the page has no "ONE".
        assertFalse(canvas.findInPage("ONE", true, false, true));
        assertTrue(canvas.findInPage("ONE", false, false, true));
        assertTrue(canvas.findInPage("twofold", false, true, false));
        // After "twofold", the last word, no whole word "two" follows, so it is found only with
        // wrap on.
        assertFalse(canvas.findInPage("two", false, true, false));
        assertTrue(canvas.findInPage("two", false, true, true));
        canvas.getFindService().findAndHighlight(" two ", Color.YELLOW);
        canvas.getFindService().nextMatch();
        canvas.getFindService().nextMatch();
        assertEquals("two", canvas.getSelectedText());
        assertEquals("2", canvas.executeScriptWithReturn("document.getElementsByTagName('span').length"));
        canvas.getFindService().clearAllMatches();
        assertEquals("0", canvas.executeScriptWithReturn("document.getElementsByTagName('span').length"));
        // Without flags the search is case-sensitive, so "ONE" highlights nothing.
        canvas.getFindService().findAndHighlight("ONE", Color.RED);
        assertEquals("0", canvas.executeScriptWithReturn("document.getElementsByTagName('span').length"));
        // Ignoring case, "one" and "One" give the two spans.
        canvas.getFindService().findAndHighlight("ONE", Color.RED, new FindFlag[] {FindFlag.IGNORE_CASE});
        canvas.getFindService().previousMatch();
        assertEquals("One", canvas.getSelectedText());
        assertEquals("2", canvas.executeScriptWithReturn("document.getElementsByTagName('span').length"));
    }

    private String text() {
        return canvas.executeScriptWithReturn("document.documentElement.textContent");
    }

    /** The find dialog's action passes its boxes (case, whole word, wrap) in the order findInPage takes them. */
    @Test(timeout = 30000)
    public void findDialogPassesItsBoxesInOrder() throws Exception {
        javax.swing.JFrame frame = new javax.swing.JFrame();
        frame.add(canvas.getComponent());
        frame.setSize(300, 200);
        frame.setVisible(true);
        try {
            page("one two One", "d");
            // invokeLater, since the dialog may block the event thread's caller until it closes.
            javax.swing.SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    canvas.launchFindInPageDialog();
                }
            });
            List<java.awt.Component> fields = new ArrayList<java.awt.Component>();
            // Polls up to 5 s until the showing dialog's field and boxes are collected.
            for (int i = 0; i < 100 && fields.isEmpty(); i++) {
                Thread.sleep(50);
                for (java.awt.Window w : java.awt.Window.getWindows()) {
                    if (w instanceof javax.swing.JDialog && w.isShowing()) {
                        collect((java.awt.Container) w, fields);
                    }
                }
            }
            // The text field comes first, then the boxes in order; the first box is case.
            final javax.swing.JTextField text = (javax.swing.JTextField) fields.get(0);
            text.setText("One");
            ((javax.swing.JCheckBox) fields.get(1)).setSelected(true);
            javax.swing.SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    // Enter in the field runs the search. "One" is found only because case is on
                    // and matches exactly.
                    text.postActionEvent();
                }
            });
            assertEquals("One", canvas.getSelectedText());
        } finally {
            // Closes the dialog and the frame.
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                w.dispose();
            }
        }
    }

    /** The text field and check boxes in c, in order. */
    private static void collect(java.awt.Container c, List<java.awt.Component> out) {
        // Depth first in component order. A matched component's own children are not searched.
        for (java.awt.Component child : c.getComponents()) {
            if (child instanceof javax.swing.JTextField || child instanceof javax.swing.JCheckBox) {
                out.add(child);
            } else if (child instanceof java.awt.Container) {
                collect((java.awt.Container) child, out);
            }
        }
    }

    /** Select all, copy (to the system clipboard through the browser's transferable), paste, cut, undo and redo. */
    @Test
    public void editing() throws Exception {
        canvas.loadHTML("<html><body>hello</body></html>", "about:blank");
        for (int i = 0; i < 100 && !"hello".equals(text()); i++) {
            Thread.sleep(50);
        }
        // Editing calls need the page's text in place first.
        canvas.selectAll();
        assertEquals("hello", canvas.getSelectedText());
        canvas.copy();
        assertEquals("hello", canvas.getSelectedText());
        assertEquals(Arrays.asList(DataFlavor.stringFlavor), // the browser's transferable, not a StringSelection
                Arrays.asList(Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null).getTransferDataFlavors()));
        assertEquals("hello", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
        canvas.setHTMLEditingMode(true);
        assertTrue(canvas.getHTMLEditingMode());
        canvas.paste(); // over the selected "hello": replaces it
        canvas.paste(); // nothing selected: appends
        assertEquals("hellohello", text());
        // A single undo takes back the second paste only.
        assertTrue(canvas.canUndo());
        canvas.undo();
        assertEquals("hello", text());
        assertTrue(canvas.canRedo());
        canvas.redo();
        // The typed key lands after the redone paste.
        canvas.sendKeyPressToElement(java.awt.event.KeyEvent.VK_X, 'x');
        assertEquals("hellohellox", text());
        canvas.selectAll();
        canvas.cut();
        // Cut empties the page and puts the whole text on the clipboard.
        assertEquals("", text());
        assertEquals("hellohellox", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
        canvas.loadHTML("<html><body>one two</body></html>", "about:blank");
        for (int i = 0; i < 100 && !"one two".equals(text()); i++) {
            Thread.sleep(50);
        }
        assertTrue(canvas.findInPage("two", false, false, false));
        // Wraps the selection in a span whose style attribute carries the colour as #rrggbb.
        canvas.highlightSelectedText(new Color(0x12, 0x34, 0x56));
        assertEquals("background-color: #123456", canvas.executeScriptWithReturn("document.getElementsByTagName('span').item(0).getAttribute('style')"));
        assertEquals("two", canvas.executeScriptWithReturn("document.getElementsByTagName('span').item(0).textContent"));
    }

    /** Scrolling moves the view over a page taller and wider than the canvas; the info reports each value in its slot. */
    @Test
    public void scrolling() throws Exception {
        // Smaller than the content in both directions, so both scroll positions can move.
        canvas.setSize(200, 100);
        StringBuilder html = new StringBuilder("<pre>wide_line_wide_line_wide_line_wide_line</pre>");
        for (int i = 0; i < 40; i++) {
            html.append("<p>line ").append(i).append("</p>");
        }
        page(html.toString(), "s");
        canvas.scrollToY(120);
        canvas.scrollToX(30);
        ScrollBarInfo info = canvas.getScrollBarInfo();
        assertEquals(100, info.getCurrentHeight());
        assertEquals(200, info.getCurrentWidth());
        assertTrue(info.toString(), info.getTotalHeight() > 500);
        assertTrue(info.toString(), info.getTotalWidth() > 200);
        assertEquals(120, info.getYPos());
        assertEquals(30, info.getXPos());
        canvas.scrollToY(0);
        // Explicit scrollToY still works; only the user's wheel is ignored.
        canvas.showScrollBars(false); // the user can no longer scroll the page
        wheel(canvas.getComponent());
        assertEquals(0, canvas.getScrollBarInfo().getYPos());
        canvas.showScrollBars(true);
        wheel(canvas.getComponent());
        // One notch of 3 units scrolled 48 px, that is 16 px per unit.
        assertEquals(48, canvas.getScrollBarInfo().getYPos());
    }

    /** One notch of the mouse wheel on the browser's window. */
    private static boolean wheel(java.awt.Component c) {
        // Dispatches to the first SwingWindow found depth first, at (10, 10), with 3 units and 1
        // rotation.
        if (c instanceof com.melralix.server.swing.SwingWindow) {
            c.dispatchEvent(new java.awt.event.MouseWheelEvent(c, java.awt.event.MouseEvent.MOUSE_WHEEL, 0L, 0, 10, 10, 0, false,
                    java.awt.event.MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, 1));
            return true;
        }
        for (java.awt.Component child : c instanceof java.awt.Container ? ((java.awt.Container) c).getComponents() : new java.awt.Component[0]) {
            if (wheel(child)) {
                return true;
            }
        }
        return false;
    }

    /** Paths, home directory and the jars' unpacking; versions and names. */
    @Test
    public void factorySettingsAndInfo() throws Exception {
        File dir = java.nio.file.Files.createTempDirectory("factory").toFile();
        File jar = new File(dir, "platform.jar");
        // A jar with one entry, enough to see where each extraction puts it.
        JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
        out.putNextEntry(new JarEntry("lib/native.txt"));
        out.write("native".getBytes("UTF-8"));
        out.close();
        BrowserFactory.setLibraryPath(new File(dir, "libs"));
        assertEquals(new File(dir, "libs").getAbsolutePath(), BrowserFactory.getLibraryPath());
        // Extracted under the library path, keeping the entry's own path.
        BrowserFactory.extractPlatformJar(new JarFile(jar));
        assertTrue(new File(dir, "libs/lib/native.txt").isFile());
        BrowserFactory.setCorecomponentsExtractOn(new File(dir, "core").getPath());
        BrowserFactory.extractPlatformCoreComponentsJar(new JarFile(jar));
        assertTrue(new File(dir, "core/lib/native.txt").isFile());
        BrowserFactory.setLibraryPath((String) null);
        BrowserFactory.setCorecomponentsExtractOn(null);
        BrowserFactory.setMozillaPath(new File(dir, "mozilla"));
        // Without a library path, the same jar goes under the Mozilla path.
        BrowserFactory.extractPlatformJar(new JarFile(jar)); // without a library path, into the Mozilla path
        assertTrue(new File(dir, "mozilla/lib/native.txt").isFile());
        BrowserFactory.setMozillaPath((String) null);
        assertTrue(BrowserFactory.setHomeDirectory(new File(dir, "home")));
        assertEquals(new File(dir, "home").getCanonicalPath(), BrowserFactory.getHomeDirectory());
        assertEquals(BrowserFactory.getMelraLixVersion(), canvas.getVersion());
        assertTrue(canvas.getMelraLixVersion().contains(canvas.getMozillaVersion()));
        // The test expects false while a canvas is alive.
        assertFalse(BrowserFactory.shutdownMozilla());
        assertTrue(BrowserFactory.refreshProfile());
        // Refreshing the profile leaves this test's canvas destroyed.
        assertTrue(canvas.isDestroyed());
    }
}
