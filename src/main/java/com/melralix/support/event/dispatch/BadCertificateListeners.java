package com.melralix.support.event.dispatch;

/**
 * The BadCertificate listeners of a browser canvas.
 */
public class BadCertificateListeners extends DispatchList {

    public BadCertificateListeners() {
    }
}
