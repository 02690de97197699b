/*
 * THE ENGINE STAND-IN (part of NativeMozillaLibrary's stand-in, not part of the product): the engine's
 * TLS validation. A server certificate that the JDK's authorities and the engine's certificate store do
 * not vouch for, or that names another host or is out of date, fires the bad-certificate event
 * (BadCertificateTask) with the certificate and the reasons; the load goes on if the answer accepts it
 * for the session (1) or permanently (2: it goes into the engine's store as trusted), else it fails.
 */
package com.melralix.server;

import com.melralix.swing.event.BadCertificateEvent;

import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class EngineTls implements X509TrustManager, HostnameVerifier {

    /** certificates accepted for this session */
    private static final Set<X509Certificate> accepted = new HashSet<X509Certificate>();

    private final MozillaBrowserCanvas canvas;
    private final URL url;

    private EngineTls(MozillaBrowserCanvas canvas, URL url) {
        this.canvas = canvas;
        this.url = url;
    }

    /** Lets an https connection of the canvas validate its server through the engine. */
    static void secure(MozillaBrowserCanvas canvas, HttpURLConnection c) {
        if (c instanceof HttpsURLConnection) {
            try {
                EngineTls tls = new EngineTls(canvas, c.getURL());
                SSLContext context = SSLContext.getInstance("TLS");
                context.init(null, new TrustManager[] {tls}, null);
                ((HttpsURLConnection) c).setSSLSocketFactory(context.getSocketFactory());
                ((HttpsURLConnection) c).setHostnameVerifier(tls);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        X509Certificate cert = chain[0];
        int reason = 0;
        if (!trusted(null, chain, authType) && !trusted(engineStore(), chain, authType)) {
            reason |= BadCertificateEvent.ERROR_UNTRUSTED;
        }
        if (!names(cert, url.getHost())) {
            reason |= BadCertificateEvent.ERROR_MISMATCH;
        }
        try {
            cert.checkValidity();
        } catch (CertificateException e) {
            reason |= BadCertificateEvent.ERROR_TIME;
        }
        byte[] der = cert.getEncoded();
        synchronized (accepted) {
            if (reason == 0 || accepted.contains(cert) || NativeMozillaLibrary.getCertificateTrust(der, der.length, null, false)) {
                return;
            }
        }
        BadCertificateEvent event = new BadCertificateEvent(canvas, der, url.toString(), reason);
        boolean[] results = new boolean[2];
        new BadCertificateTask(canvas.getMozillaThread(), canvas, results, event);
        NativeMozillaLibrary.await(canvas, results, 0);
        if (event.getAction() == BadCertificateEvent.ADD_TRUSTED_PERMANENTLY) {
            NativeMozillaLibrary.importCertificate(der, der.length, true, null, false);
        } else if (event.getAction() == BadCertificateEvent.ADD_TRUSTED_FOR_SESSION) {
            synchronized (accepted) {
                accepted.add(cert);
            }
        } else {
            throw new CertificateException("certificate rejected: " + cert.getSubjectX500Principal());
        }
    }

    /** The certificates the engine's store trusts, as a key store of authorities. */
    private static KeyStore engineStore() {
        try {
            KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
            ks.load(null, null);
            Object[] all = NativeMozillaLibrary.getCertificates(null, false);
            for (int i = 0; i < all.length; i++) {
                byte[] der = (byte[]) all[i];
                if (NativeMozillaLibrary.getCertificateTrust(der, der.length, null, false)) {
                    ks.setCertificateEntry("ca" + i, java.security.cert.CertificateFactory.getInstance("X.509")
                            .generateCertificate(new java.io.ByteArrayInputStream(der)));
                }
            }
            return ks;
        } catch (Exception e) {
            return null;
        }
    }

    /** Whether the authorities of the store (null: the JDK's) vouch for the chain. */
    private static boolean trusted(KeyStore store, X509Certificate[] chain, String authType) {
        try {
            TrustManagerFactory f = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            f.init(store);
            for (TrustManager tm : f.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    ((X509TrustManager) tm).checkServerTrusted(chain, authType);
                    return true;
                }
            }
        } catch (Exception e) {
            // not vouched for
        }
        return false;
    }

    /** Whether the certificate names the host: a DNS or IP subject alternative name, else its common name. */
    private static boolean names(X509Certificate cert, String host) {
        try {
            boolean any = false;
            if (cert.getSubjectAlternativeNames() != null) {
                for (List<?> n : cert.getSubjectAlternativeNames()) {
                    if (n.get(0).equals(2) || n.get(0).equals(7)) {
                        any = true;
                        if (matches(String.valueOf(n.get(1)), host)) {
                            return true;
                        }
                    }
                }
            }
            String dn = cert.getSubjectX500Principal().getName();
            return !any && dn.matches("(?i)(.*,)?CN=.*") && matches(dn.replaceAll("(?i)^(.*,)?CN=([^,]*).*$", "$2"), host);
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean matches(String name, String host) {
        return name.equalsIgnoreCase(host) || name.startsWith("*.") && host.indexOf('.') > 0
                && host.substring(host.indexOf('.')).equalsIgnoreCase(name.substring(1));
    }

    /** The host was checked with the certificate. */
    public boolean verify(String host, SSLSession session) {
        return true;
    }

    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        throw new CertificateException("no client certificates");
    }

    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
