package com.melralix.swing.event;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/** 
 * <p>An event that is generated when the user navigates to a page with a bad
 * certificate.
 * 
 */
public class BadCertificateEvent extends java.util.EventObject {
	/** Show the default dialog box. */
	public static final short SHOW_DEFAULT_DIALOG = -1;
	/** Add the certificate to the list of not trusted certs. */
	public static final short ADD_NOT_TRUSTED = 0;
	/** Add the certificate to the list of trusted certs, until the browser shuts down */
	public static final short ADD_TRUSTED_FOR_SESSION = 1;
	/** Add the certificate to the list of trusted certs, permanently */
	public static final short ADD_TRUSTED_PERMANENTLY = 2;
	
	/** The issuer of this certificate is unknown */
	public static final int ERROR_UNTRUSTED = 1;
	/** the hostname used to access the server does not match the hostname specified in the certificate */
	public static final int ERROR_MISMATCH = 2;
	/** the certificate has expired, or is not yet valid */
	public static final int ERROR_TIME = 4;
	
	short action;
	X509Certificate certificate = null;
	String targetURL;
	int reason;
	
    public BadCertificateEvent(Object source, byte[] cert, int origReason) {
    	super(source);
    	try 
    	{
			if (cert != null) {
				ByteArrayInputStream bais = new ByteArrayInputStream(cert);
				CertificateFactory cf = CertificateFactory.getInstance(decodeString("Q\001~Z!"));
				certificate = (X509Certificate)cf.generateCertificate(bais);
				bais.close();
			}
    	} catch (Exception ex) {
    		// ignore it
    	}
		targetURL = null;
		action = SHOW_DEFAULT_DIALOG;
		reason = origReason;
    }
	
    public BadCertificateEvent(Object source, byte[] cert, String targetUrl, int origReason) {
    	super(source);
    	try 
    	{
			if (cert != null) {
				ByteArrayInputStream bais = new ByteArrayInputStream(cert);
				CertificateFactory cf = CertificateFactory.getInstance(decodeString("Q\001~Z!"));
				certificate = (X509Certificate)cf.generateCertificate(bais);
				bais.close();
			}
    	} catch (Exception ex) {
    		// ignore it
    	}
		targetURL = targetUrl;
    	action = SHOW_DEFAULT_DIALOG;
    	reason = origReason;
    }
    
    /**
     * Returns the action that should be taken with this certificate.
     * 
     * @return The action that should be taken with this certificate
     */
	public short getAction() {
		return action;
	}
	
	/**
	 * Sets the action that should be taken with this certificate. 
	 */
	public void setAction(short action) {
		this.action = action;
	}
	
	/** 
	 * Returns the certificate of the node.
	 * 
	 * @return The certificate of the node
	 */
	public X509Certificate getCertificate() {
		return certificate;
	}
	
	/**
	 * Returns the target URL of the certificate.
	 * 
	 * @return The target URL of the certificate.
	 */
	public String getTargetURL() {
		return targetURL;
	}
	
	/**
	 * Returns the reason for the cert validation failing. Matches one or more of the ERROR_ constants
	 */
	public int getReason() {
		return reason;	
	}
	
	/**
	 * Returns whether or not the server certificate does not match the hostname specified in the url.
	 * @return whether or not the server certificate does not match the hostname specified in the url.
	 */
	public boolean isDomainMismatch() {
		return (reason&ERROR_MISMATCH) > 0;
	}
	
	/**
	 * Returns whether or not the server certificate is not valid at this time
	 * @return whether or not the server certificate is not valid at this time
	 */
	public boolean isNotValidAtThisTime() {
		return (reason&ERROR_TIME) > 0;
	}
	
	/**
	 * Returns whether or not the certificate is untrusted
	 * @return whether or not the certificate is untrusted
	 */
	public boolean isUntrusted() {
		return (reason&ERROR_UNTRUSTED) > 0;
	}
    
    private static String decodeString(String encodedStr) {
        char[] buffer = encodedStr.toCharArray();
        int length = buffer.length;
        for (int i = 0; i < length; i++) {
            switch (i % 5) {
                case 0:
                    buffer[i] ^= 0x9;
                    break;
                case 1:
                    buffer[i] ^= 0x2f;
                    break;
                case 2:
                    buffer[i] ^= 0x4b;
                    break;
                case 3:
                    buffer[i] ^= 0x6a;
                    break;
                default:
                    buffer[i] ^= 0x18;
                    break;
            }
        }
        return new String(buffer);
    }
}
