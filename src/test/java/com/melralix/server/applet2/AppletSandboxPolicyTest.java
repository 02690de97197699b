package com.melralix.server.applet2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.FilePermission;
import java.net.URL;
import java.security.AllPermission;
import java.security.CodeSource;
import java.security.PermissionCollection;
import java.security.ProtectionDomain;
import java.security.cert.Certificate;
import java.util.PropertyPermission;

import org.junit.Test;

public class AppletSandboxPolicyTest {

   private PermissionCollection permissionsFor(ClassLoader loader) throws Exception {
      // Both domains share one code source without certificates, so only the class loader can
      // decide whether the sandbox applies.
      CodeSource source = new CodeSource(new URL("http://localhost/applets/"), (Certificate[]) null);
      return new AppletSandboxPolicy().getPermissions(new ProtectionDomain(source, null, loader, null));
   }

   /** Applet code may read the harmless system properties and nothing else; the host's code may do anything. */
   @Test
   public void sandboxesOnlyAppletCode() throws Exception {
      PermissionCollection applet = permissionsFor(new AppletSandboxClassLoader(new URL("http://localhost/applets/")));
      assertTrue(applet.implies(new PropertyPermission("java.version", "read")));
      assertTrue(applet.implies(new PropertyPermission("line.separator", "read")));
      assertFalse(applet.implies(new PropertyPermission("user.home", "read")));
      assertFalse(applet.implies(new PropertyPermission("java.version", "write")));
      assertFalse(applet.implies(new FilePermission("/etc/passwd", "read")));
      assertFalse(applet.implies(new RuntimePermission("exitVM")));
      // The test's own loader gets every permission, so the policy keys on the applet class
      // loader, not on the code source.
      assertTrue(permissionsFor(getClass().getClassLoader()).implies(new AllPermission()));
   }
}
