/*
 * Carries one network notification: the sender fills in whichever status, headers, certificate and
 * URL it has before handing the event to a listener; unset fields stay 0 or null.
 */
package com.melralix.swing.event;

import java.security.cert.X509Certificate;

/**
 * Used to communicate information with the NetworkListener.
 */
public class NetworkEvent extends java.util.EventObject {

	/**
	 * Response status code, e.g. 302 for a redirect.
	 */
	private int status;
	private String statusText;
	/**
	 * Header lines joined into one string, each ending in CRLF.
	 */
	private String responseHeaders;
	private String requestHeaders;
	private X509Certificate certificate;
	/**
	 * For a redirect, the resolved target URL.
	 */
	private String url;

	public NetworkEvent(Object source) {
		super(source);
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getStatusText() {
		return statusText;
	}

	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}

	public String getResponseHeaders() {
		return responseHeaders;
	}

	public void setResponseHeaders(String responseHeaders) {
		this.responseHeaders = responseHeaders;
	}

	public String getRequestHeaders() {
		return requestHeaders;
	}

	public void setRequestHeaders(String requestHeaders) {
		this.requestHeaders = requestHeaders;
	}

	public X509Certificate getCertificate() {
		return certificate;
	}

	public void setCertificate(X509Certificate certificate) {
		this.certificate = certificate;
	}

	public String getURL() {
		return url;
	}

	public void setURL(String url) {
		this.url = url;
	}
}
