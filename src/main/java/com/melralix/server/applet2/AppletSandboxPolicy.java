package com.melralix.server.applet2;

import com.melralix.server.MozillaBrowserCanvas;

import java.security.AllPermission;
import java.security.CodeSource;
import java.security.PermissionCollection;
import java.security.Permissions;
import java.security.Policy;
import java.security.ProtectionDomain;
import java.util.PropertyPermission;

class AppletSandboxPolicy extends Policy
{
   public AppletSandboxPolicy()
   {
      AppletSandboxPolicy.initClassLoader();
   }

   public PermissionCollection getPermissions(CodeSource cs)
   {
      return new Permissions();
   }
   
   public PermissionCollection getPermissions(ProtectionDomain domain)
   {
      int buz = AppletThreadContext.counter;
      
      PermissionCollection collection = super.getPermissions(domain);
      if (!(domain.getClassLoader() instanceof AppletSandboxClassLoader))
      {
         AllPermission extra = new AllPermission();
         collection.add(extra);
      }
      
      String[] properties = 
      {
         decode("W6$g4K2 usR9"),
         decode("W6$g4K2<buO"),
         decode("W6$g4K2<buOy'tv"),
         decode("W6$g4^;3ui\023!7tiT8<"),
         decode("R$|h{P2"),
         decode("R$|p\177O$;it"),
         decode("R$|gh^?"),
         decode("[>>c4N2\"gh\\#=t"),
         decode("M6&n4N2\"gh\\#=t"),
         decode("Q><c4N2\"gh\\#=t"), 
         decode("W6$g4N'7es[>1gnT8<(lX%!ouS"),
         decode("W6$g4K:|p\177O$;it")
  
      };
      
      for (int i = 0; i < properties.length; i++)
      {
         String prop = properties[i];
         PropertyPermission permission = new PropertyPermission(prop, decode("O23b"));
         collection.add(permission);
         
         if (buz != 0)
         {
            MozillaBrowserCanvas.dialogOpenCount++;
            break;
         }
      }
      
      return collection;
   }
   
   public void refresh()
   {
      // Do nothing.
   }   

   private static void initClassLoader() 
   {
      AppletSandboxClassLoader.noop();
   }   
   
   /** Decodes an XOR-masked string constant. */
   private static String decode(String x)
   {
      char[] basis = x.toCharArray();
      int count = basis.length;
      for (int index = 0; index < count; index++)
      {
         int v = index;
         char abacus = basis[v];
         char mask = 'A';
         switch (v % 5)
         {
            case 0:
               mask = 61;
               break;

            case 1:
               mask = 87;
               break;

            case 2:
               mask = 82;
               break;

            case 3:
               mask = 6;
               break;

            default:
               mask = 26;
               break;
         }
         abacus = (char) (mask ^ abacus);
         basis[v] = abacus;
      }
      return new String(basis);
   }
}
