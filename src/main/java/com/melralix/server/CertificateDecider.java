package com.melralix.server;

import java.security.AccessController;
import java.security.CodeSource;
import java.security.PrivilegedActionException;
import java.security.cert.X509Certificate;
import java.util.HashSet;

/** This class is used to wrap the decision required to be made on certificates.
 */
public class CertificateDecider
    implements Runnable
{
    /** True if the user has accepted the certificate.
     */
    boolean accepted = false;

    /** The canvas this decider relates to.
     */
    MozillaBrowserCanvas canvas;

    /** The code source to check.
     */
    CodeSource codeSource;

    /** The certificate to be checked.
     */
    X509Certificate certificate;

    /** The classloader passed in by the caller.
     */
    ClassLoader classLoader;

    /** The location passed to the certificate dialog.
     */
    String location;

    /** Set of accepted certs.
     */
    static HashSet ACCEPTED_CERTS = new HashSet();

    /** Set of rejected certs.
     */
    static HashSet REJECTED_CERTS = new HashSet();

    /** No decision has been made on a certificate.
     */
    static final int NONE = 0;

    /** A certificate has been accepted.
     */
    static final int ACCEPTED = 1;

    /** A certificate has been rejected.
     */
    static final int REJECTED = -1;

    /** Internal method to record a decision.
     */
    static synchronized void recordDecision(X509Certificate certificate, int decision) {
        switch (decision) {
        case ACCEPTED:
            CertificateDecider.ACCEPTED_CERTS.add(certificate);
            if (NativeMozillaLibrary.modeFlag == 0) {
                break;
            }
        case REJECTED:
            CertificateDecider.REJECTED_CERTS.add(certificate);
            CertificateDecider.ACCEPTED_CERTS.remove(certificate);
            break;
        }
    } // recordDecision()

    /** Internal method to check a decision.
     */
    static synchronized int getDecision(X509Certificate certificate) {
        int decision = NONE;

        if (CertificateDecider.REJECTED_CERTS.contains(certificate)) {
            decision = REJECTED;

            if (NativeMozillaLibrary.modeFlag == 0) {
                return decision;
            }
        }

        if (CertificateDecider.ACCEPTED_CERTS.contains(certificate)) {
            decision = ACCEPTED;
        }

        return decision;
    } // getDecision()

    /** Creates a new CertificateDecider.
     */
    public CertificateDecider(MozillaBrowserCanvas canvas, CodeSource codeSource,
            X509Certificate certificate, ClassLoader classLoader,
            String location)
    {
        this.codeSource = codeSource;
        this.canvas = canvas;
        this.certificate = certificate;
        this.classLoader = classLoader;
        this.location = location;
    } // CertificateDecider()

    /** The business logic for making a certificate decision.
     */
     public void run() {
        try {
            AccessController.doPrivileged(new CertificateDecisionAction(this));
        } catch (PrivilegedActionException e) {
            // squelch
        }
     } // run()

     /** Returns 'true' if the certificate is accepted.
      */
     public boolean isAccepted() {
         return this.accepted;
     } // isAccepted()
} // class
