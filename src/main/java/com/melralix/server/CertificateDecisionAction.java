package com.melralix.server;

import java.security.PrivilegedExceptionAction;

/** The privileged action for making a certificate decision.
 */
class CertificateDecisionAction
    implements PrivilegedExceptionAction
{
    /** The owning certificate decider.
     */
    private final CertificateDecider o;

    /** Initialises the action with a reference to the owner.
     */
    CertificateDecisionAction(CertificateDecider owner) {
        this.o = owner;
    }

    /** Execute the action in a privileged environment.
     */
     public Object run() throws Exception {
         try {
             int decision = CertificateDecider.NONE;

             // use the context classloader of the canvas thread
             // while the decision is made
             Thread thread = Thread.currentThread();
             ClassLoader loader = thread.getContextClassLoader();
             thread.setContextClassLoader(
             o.canvas.getMozillaThread().getContextClassLoader());

             // ask the user if the certificate has not been decided on yet
             if ((decision = CertificateDecider.getDecision(o.certificate))
                     == CertificateDecider.NONE)
             {

             CertificateDialog dialog =
                 new CertificateDialog(o.certificate, o.codeSource.getLocation(),
                         o.location);
                 dialog.showDialog(o.canvas);

             o.accepted = dialog.isAccepted();
             CertificateDecider.recordDecision(o.certificate,
                     o.accepted ? CertificateDecider.ACCEPTED :
                     CertificateDecider.REJECTED);

                 if (NativeMozillaLibrary.modeFlag == 0) {
                     thread.setContextClassLoader(loader);
             return null;
                 }
             }

             if (decision == CertificateDecider.ACCEPTED) {
                 o.accepted = true;

                 if (NativeMozillaLibrary.modeFlag != 0) {
                     o.accepted = false;
                 }
             } else {
                 o.accepted = false;
             }

             thread.setContextClassLoader(loader);
         } catch (Exception e) {
             // squelch
         }
         return null;
     } // run()
} // class
