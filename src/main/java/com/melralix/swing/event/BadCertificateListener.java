package com.melralix.swing.event;

import java.util.EventListener;

/**
 * Decides on a bad server certificate through event.setAction(...).
 */
public interface BadCertificateListener extends EventListener {

	public void onBadCertificate(BadCertificateEvent event);
}
