package com.melralix.server;

import com.melralix.swing.ICertificateService;

import java.io.File;
import java.security.cert.X509Certificate;

/**
 * Imports certificates into a MozillaBrowserCanvas.
 */
class CertificateService implements ICertificateService
{
    private final MozillaBrowserCanvas canvas;
    
    /**
     * Creates a new CertificateService.
     * @param canvas the MozillaBrowserCanvas to import certificates into
     */
    CertificateService(MozillaBrowserCanvas canvas)
    {
        this.canvas = canvas;
    }

    /**
     * Imports a certificate to use as a certificate authority.
     * @param certificate the X509Certificate to import
     */    
    public void importCertificateAuthorityCertificate(X509Certificate certificate)
    {
        MozillaBrowserCanvas.importCaCertificateFor(canvas, certificate);
    }

    /**
     * Imports the certificates in a pkcs #12 file.
     * @param file the pkcs #12 file to open
     * @param password the decrypt password to use on the file
     */    
    public void importPkcs12File(File file, String password)
    {
        MozillaBrowserCanvas.importPkcs12For(canvas, file, password);
    }
}
