package com.melralix.swing;

import java.io.File;
import java.security.cert.X509Certificate;

public interface ICertificateService
{
    public void importCertificateAuthorityCertificate(X509Certificate certificate);

    /**
     * Imports a PKCS #12 file, opened with the given password.
     */
    public void importPkcs12File(File file, String password);
}
